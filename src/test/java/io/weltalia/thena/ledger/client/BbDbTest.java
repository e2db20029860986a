/*
 * Checks BbDb against a live PostgreSQL database. Before any test, one tenant is created and
 * loaded with the fixture; every test reads that state, and the tenant is dropped at the end.
 * Tests that write either use a second tenant or expect their transaction to fail, so the shared
 * rows never change. The cases cover the persist log, whole-unit rollback, separate tables per
 * tenant, and error reporting. They also cover reads by key, owner, filter, type, status and any
 * id.
 */
package io.weltalia.thena.ledger.client;

import static org.junit.jupiter.api.Assertions.*;

import io.smallrye.mutiny.Uni;
import io.vertx.mutiny.sqlclient.Pool;
import io.vertx.mutiny.sqlclient.Tuple;
import io.vertx.pgclient.PgException;
import io.weltalia.thena.api.envelope.BatchStatus;
import io.weltalia.thena.api.envelope.Message;
import io.weltalia.thena.datasource.ImmutableTenant;
import io.weltalia.thena.datasource.ImmutableThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSourceErrorHandler;
import io.weltalia.thena.ledger.client.entities.ImmutableLedger;
import io.weltalia.thena.ledger.client.entities.ImmutablePayment;
import io.weltalia.thena.ledger.client.spi.LedgerQueryActionsImpl;
import io.weltalia.thena.ledger.client.tables.BbDb;
import io.weltalia.thena.ledger.client.tables.BbDbBuilder.PersistenceUnit;
import io.weltalia.thena.ledger.client.tables.BbDbQuery;
import io.weltalia.thena.ledger.client.tables.ImmutableLedgerTableFilter;
import io.weltalia.thena.ledger.client.tables.ImmutablePersistenceUnit;
import io.weltalia.thena.ledger.client.tables.LedgerTableFilter;
import io.weltalia.thena.ledger.client.tables.spi.BbBuilderException;
import io.weltalia.thena.ledger.client.tables.spi.BbFindException;
import io.weltalia.thena.ledger.client.tables.spi.BbDbImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The jobs of BbDb on PostgreSQL, in a tenant of this class's own that holds one persisted
 * fixture.
 */
class BbDbTest {
  /**
   * These fields are shared by every test and set in persistFixture. JUnit runs tests in no set
   * order, so a test that changed the fixture tenant would change what the others see.
   */
  private static Pool pool;
  private static String tenantId;
  private static BbDb db;
  private static final TestDb.Fixture f = new TestDb.Fixture();
  /**
   * What persist returned, kept for the log and insert checks.
   */
  private static PersistenceUnit persisted;

  @BeforeAll
  static void persistFixture() {
    pool = TestDb.pool();
    tenantId = TestDb.newTenantId();
    db = TestDb.db(pool, tenantId);
    // The schema has to exist before the unit is persisted.
    await(db.createSchema());
    persisted = await(db.withTransaction(tx -> tx.builder().from(f.unit(tenantId)).persist()));
  }

  @AfterAll
  static void dropTenant() {
    // The tenant's tables are dropped before the pool that reaches them is closed.
    await(db.dropSchema());
    pool.closeAndAwait();
  }

  @Test
  void persistLogsOneLineForEachStatement() {
    // Fifteen lines, one per statement, in the order the statements ran. Ledger and MoneyRequest
    // each appear a second time after the commit tree, which is why reads see f.renamed and
    // f.closed.
    assertEquals(List.of("Inserted 2 Ledger entries", "Inserted 1 Payment entries", "Inserted 1 MoneyRequest entries",
        "Inserted 1 Settlement entries", "Inserted 1 BlackBook entries", "Inserted 1 Projection entries",
        "Inserted 1 UnitPrice entries", "Inserted 1 SettlementPayment entries", "Inserted 1 BlackBookDetail entries",
        "Inserted 1 ProjectionDetail entries", "Inserted 1 LedgerEvent entries", "Inserted 1 Commit entries",
        "Inserted 1 CommitTree entries", "Inserted 1 Ledger entries", "Inserted 1 MoneyRequest entries"),
        texts(persisted));
    // The unit still lists the two ledgers as first inserted, not the renamed one that the table
    // now holds.
    assertEquals(List.of(f.ledger, f.other), persisted.getLedgerInserts());
  }

  @Test
  void failingRowRejectsTheWholeUnit() {
    final var newLedger = ImmutableLedger.builder().from(f.other).id(TestDb.id()).build();
    // The payment's random ledger id names no ledger, so its insert has to fail.
    final var orphan = ImmutablePayment.builder().from(f.payment).id(TestDb.id()).ledgerId(TestDb.id()).build();
    final var unit = ImmutablePersistenceUnit.builder().tenantId(tenantId).status(BatchStatus.OK).log("")
        .addLedgerInserts(newLedger).addPaymentInserts(orphan).build();

    // The failure reaches the caller as BbBuilderException, and the orphan's ledger id appears in
    // the transaction log.
    final var error = assertThrows(BbBuilderException.class,
        () -> await(db.withTransaction(tx -> tx.builder().from(unit).persist())));
    assertEquals("Failed to insert 1 Payment entries", error.getMessage());
    assertTrue(error.getTxLog().contains(orphan.getLedgerId()), error.getTxLog());
    // The ledger inserted ahead of the failing payment is gone as well, so the failure rolled back
    // the whole unit.
    assertThrows(BbFindException.class, () -> await(db.query().queryLedger().getById(newLedger.getId())));
  }

  @Test
  void tenantsHaveTablesOfTheirOwn() {
    final var otherTenant = TestDb.newTenantId();
    final var second = TestDb.db(pool, otherTenant);
    await(second.createSchema());
    try {
      // f.ledger has the same id as a row in the fixture tenant, yet the insert succeeds because
      // the tables are separate.
      final var unit = ImmutablePersistenceUnit.builder().tenantId(otherTenant).status(BatchStatus.OK).log("")
          .addLedgerInserts(f.ledger).build();
      final var logs = texts(await(second.withTransaction(tx -> tx.builder().from(unit).persist())));
      assertEquals("Inserted 1 Ledger entries", logs.get(0));
      // An empty payment list still logs a line, with a count of 0.
      assertEquals("Inserted 0 Payment entries", logs.get(1));

      final var world = await(second.query().findAll());
      assertEquals(List.of(f.ledger), List.copyOf(world.getLedger().values()));
      assertTrue(world.getPayment().isEmpty());
      // The fixture tenant still holds its renamed version of the same ledger.
      assertEquals(f.renamed, await(db.query().queryLedger().getById(f.ledger.getId())));
    } finally {
      await(second.dropSchema());
    }
    // to_regclass gives NULL for a name that matches no table. This shows dropSchema removed the
    // second tenant's ledger table, named as the tenant id plus _ledger.
    final var table = pool.preparedQuery("SELECT to_regclass($1) IS NULL AS gone")
        .execute(Tuple.of(otherTenant + "_ledger")).await().atMost(Duration.ofSeconds(30));
    assertTrue(table.iterator().next().getBoolean("gone"));
  }

  @Test
  void failedStatementReachesTheErrorHandlerAndTheCaller() {
    final var seen = new ArrayList<String>();
    // Records each dead-end message, then keeps the default handling by calling super.
    final var handler = new ThenaSqlDataSourceErrorHandler() {
      @Override
      public void deadEnd(SqlFailed failed) {
        seen.add(failed.message());
        super.deadEnd(failed);
      }
    };
    // This tenant's schema was never created, so every table it names is missing.
    final var noSchema = new BbDbImpl(ImmutableThenaSqlDataSource.builder()
        .tenant(ImmutableTenant.builder().id(TestDb.newTenantId()).build())
        .client(new ThenaSqlClient(pool)).errorHandler(handler).build());
    // The caller gets PostgreSQL's own exception, and the handler has already seen the failure
    // with a message naming the table kind.
    assertThrows(PgException.class, () -> await(noSchema.query().queryPayment().findAll()));
    assertEquals(List.of("Can't find 'PAYMENT's!"), seen);
  }

  @Test
  void findAllGivesEveryRowById() {
    // World holds one map per kind, keyed by id.
    final BbDbQuery.World world = await(db.query().findAll());
    // Reads return the last values written, f.renamed and f.closed, not f.ledger and f.request.
    assertEquals(f.renamed, world.getLedger().get(f.ledger.getId()));
    assertEquals(f.other, world.getLedger().get(f.other.getId()));
    assertEquals(f.payment, world.getPayment().get(f.payment.getId()));
    assertEquals(f.closed, world.getMoneyRequest().get(f.request.getId()));
    assertEquals(f.settlement, world.getSettlement().get(f.settlement.getId()));
    assertEquals(f.settlementPayment, world.getSettlementPayment().get(f.settlementPayment.getId()));
    assertEquals(f.blackBook, world.getBlackBook().get(f.blackBook.getId()));
    assertEquals(f.blackBookDetail, world.getBlackBookDetail().get(f.blackBookDetail.getId()));
    assertEquals(f.projection, world.getProjection().get(f.projection.getId()));
    assertEquals(f.projectionDetail, world.getProjectionDetail().get(f.projectionDetail.getId()));
    assertEquals(f.unitPrice, world.getUnitPrice().get(f.unitPrice.getId()));
    assertEquals(f.event, world.getLedgerEvent().get(f.event.getId()));
    assertEquals(f.commit, world.getCommit().get(f.commit.getId()));
    assertEquals(f.tree, world.getCommitTree().get(f.tree.getId()));
  }

  @Test
  void byKey() {
    final var q = db.query();
    final var ledger = await(q.queryLedger().getById(f.ledger.getId()));
    assertEquals(f.renamed, ledger);
    assertEquals(f.at, ledger.getTransitives().getCreatedAt());
    // Ledger getById accepts the external id as well as the id.
    assertEquals(f.renamed, await(q.queryLedger().getById(f.ledger.getExternalId())));
    final var payment = await(q.queryPayment().getById(f.payment.getId()));
    assertEquals(f.payment, payment);
    assertEquals(f.at, payment.getTransitives().getCreatedAt());
    assertEquals(f.closed, await(q.queryMoneyRequest().getById(f.request.getId())));
    assertEquals(f.settlement, await(q.querySettlement().getById(f.settlement.getId())));
    assertEquals(f.settlementPayment, await(q.querySettlementPayment().getById(f.settlementPayment.getId())));
    assertEquals(f.blackBook, await(q.queryBlackBook().getById(f.blackBook.getId())));
    assertEquals(f.blackBookDetail, await(q.queryBlackBookDetail().getById(f.blackBookDetail.getId())));
    assertEquals(f.projection, await(q.queryProjection().getById(f.projection.getId())));
    assertEquals(f.projectionDetail, await(q.queryProjectionDetail().getById(f.projectionDetail.getId())));
    assertEquals(f.event, await(q.queryLedgerEvent().getById(f.event.getId())));
    assertEquals(f.commit, await(q.queryCommit().getByCommitId(f.commit.getId())));
    assertEquals(f.tree, await(q.queryCommitTree().getById(f.tree.getId())));
    final var price = await(q.queryUnitPrice().getById(f.unitPrice.getId()));
    assertEquals(f.unitPrice, price);
    // A row whose commit is missing is still returned, with null transitives instead of an error.
    assertNull(price.getTransitives(), "its commit row is missing");

    // MoneyRequest and BlackBook keep their external id as an Optional, hence the get() calls.
    assertEquals(Optional.of(f.payment), await(q.queryPayment().findByExternalId(f.payment.getExternalId())));
    assertEquals(Optional.of(f.closed), await(q.queryMoneyRequest().findByExternalId(f.request.getExternalId().get())));
    assertEquals(Optional.of(f.settlement), await(q.querySettlement().findByExternalId(f.settlement.getExternalId())));
    assertEquals(Optional.of(f.blackBook), await(q.queryBlackBook().findByExternalId(f.blackBook.getExternalId().get())));
    assertEquals(Optional.of(f.blackBookDetail), await(q.queryBlackBookDetail().findByExternalId(f.blackBookDetail.getExternalId())));
    assertEquals(Optional.of(f.projection), await(q.queryProjection().findByExternalId(f.projection.getExternalId())));
    assertEquals(Optional.of(f.projectionDetail), await(q.queryProjectionDetail().findByExternalId(f.projectionDetail.getExternalId())));
    assertEquals(Optional.of(f.unitPrice), await(q.queryUnitPrice().findByExternalId(f.unitPrice.getExternalId())));
    assertEquals(Optional.of(f.event), await(q.queryLedgerEvent().findByExternalId(f.event.getExternalId())));
  }

  @Test
  void unknownKeys() {
    final var q = db.query();
    // getById throws BbFindException when nothing matches, even for a ledger key that is no UUID,
    // while findByExternalId gives Optional.empty().
    assertThrows(BbFindException.class, () -> await(q.queryPayment().getById(TestDb.id())));
    assertThrows(BbFindException.class, () -> await(q.queryLedger().getById("no such ledger")));
    assertThrows(BbFindException.class, () -> await(q.queryCommit().getByCommitId(TestDb.id())));
    assertEquals(Optional.empty(), await(q.queryPayment().findByExternalId("no such payment")));
  }

  @Test
  void byOwner() {
    final var q = db.query();
    final var ledgerId = f.ledger.getId();
    assertEquals(List.of(f.payment), await(q.queryPayment().findAllByLedgerId(ledgerId)));
    assertEquals(List.of(f.closed), await(q.queryMoneyRequest().findAllByLedgerId(ledgerId)));
    assertEquals(List.of(f.settlement), await(q.querySettlement().findAllByLedgerId(ledgerId)));
    assertEquals(List.of(f.blackBook), await(q.queryBlackBook().findAllByLedgerId(ledgerId)));
    assertEquals(List.of(f.projection), await(q.queryProjection().findAllByLedgerId(ledgerId)));
    assertEquals(List.of(f.event), await(q.queryLedgerEvent().findAllByLedgerId(ledgerId)));
    assertEquals(List.of(f.commit), await(q.queryCommit().findAllByLedgerId(ledgerId)));
    assertEquals(List.of(f.tree), await(q.queryCommitTree().findAllByLedgerId(ledgerId)));
    // A ledger with no payments gives an empty list, not an exception.
    assertEquals(List.of(), await(q.queryPayment().findAllByLedgerId(f.other.getId())));

    assertEquals(List.of(f.projectionDetail), await(q.queryProjectionDetail().findAllByProjectionId(f.projection.getId())));
    assertEquals(List.of(f.blackBookDetail), await(q.queryBlackBookDetail().findAllByBlackBookId(f.blackBook.getId())));
    assertEquals(List.of(f.settlementPayment), await(q.querySettlementPayment().findAllBySettlementId(f.settlement.getId())));
    // The settlement payment is found from both the settlement side and the payment side.
    assertEquals(List.of(f.settlementPayment), await(q.querySettlementPayment().findAllByPaymentId(f.payment.getId())));
    assertEquals(List.of(f.tree), await(q.queryCommitTree().findAllByCommitId(f.commit.getId())));
  }

  @Test
  void byFilterOnEveryKind() {
    final var q = db.query();
    // One filter on the fixture ledger's id is applied to every kind, each of which reaches the
    // ledger through its own joins.
    final var byLedger = filter(List.of(f.ledger.getId()), null, false);
    assertEquals(List.of(f.renamed), await(q.queryLedger().findAllByFilter(byLedger)));
    assertEquals(List.of(f.payment), await(q.queryPayment().findAllByFilter(byLedger)));
    assertEquals(List.of(f.closed), await(q.queryMoneyRequest().findAllByFilter(byLedger)));
    assertEquals(List.of(f.settlement), await(q.querySettlement().findAllByFilter(byLedger)));
    assertEquals(List.of(f.settlementPayment), await(q.querySettlementPayment().findAllByFilter(byLedger)));
    assertEquals(List.of(f.blackBook), await(q.queryBlackBook().findAllByFilter(byLedger)));
    assertEquals(List.of(f.blackBookDetail), await(q.queryBlackBookDetail().findAllByFilter(byLedger)));
    assertEquals(List.of(f.projection), await(q.queryProjection().findAllByFilter(byLedger)));
    assertEquals(List.of(f.projectionDetail), await(q.queryProjectionDetail().findAllByFilter(byLedger)));
    assertEquals(List.of(f.event), await(q.queryLedgerEvent().findAllByFilter(byLedger)));
  }

  @Test
  void byFilterValues() {
    final var payments = db.query().queryPayment();
    // fundIds is matched against the ledger's external id.
    assertEquals(List.of(f.payment), await(payments.findAllByFilter(filter(null, List.of(f.ledger.getExternalId()), false))));
    assertEquals(List.of(), await(payments.findAllByFilter(filter(List.of(f.other.getId()), null, false))));
    // With the right ledger id but the other ledger's external id, nothing is found, so both
    // conditions must hold.
    assertEquals(List.of(), await(payments.findAllByFilter(filter(List.of(f.ledger.getId()), List.of(f.other.getExternalId()), false))));
    // A filter with neither list returns both ledgers.
    assertEquals(2, await(db.query().queryLedger().findAllByFilter(filter(null, null, false))).size());

    // The locking variant is read inside a transaction and returns the same rows as without
    // locking.
    final var locked = await(db.withTransaction(tx ->
        tx.query().queryPayment().findAllByFilter(filter(List.of(f.ledger.getId()), null, true))));
    assertEquals(List.of(f.payment), locked);
  }

  @Test
  void byTypeStatusAndAnyId() {
    final var q = db.query();
    // Status and type are exact matches: CLOSED finds the closed request, OPEN finds nothing.
    assertEquals(List.of(f.closed), await(q.queryMoneyRequest().findAllByStatus("CLOSED")));
    assertEquals(List.of(), await(q.queryMoneyRequest().findAllByStatus("OPEN")));
    assertEquals(List.of(f.event), await(q.queryLedgerEvent().findAllByType("OPENED")));
    assertEquals(List.of(f.unitPrice), await(q.queryUnitPrice().findAllByType("NAV")));
    final var prices = q.queryUnitPrice();
    assertEquals(List.of(f.unitPrice), await(prices.findAllByAnyId(new String[] {f.unitPrice.getExternalId()})));
    // A row matches if any array element equals its external id, fund id or id. The unmatched x
    // does not stop the fund id from matching.
    assertEquals(List.of(f.unitPrice), await(prices.findAllByAnyId(new String[] {"x", f.unitPrice.getFundId()})));
    assertEquals(List.of(f.unitPrice), await(prices.findAllByAnyId(new String[] {f.unitPrice.getId()})));
    assertEquals(List.of(), await(prices.findAllByAnyId(new String[] {"x"})));
  }

  @Test
  void ledgerQueryActionsReadARepo() {
    // The BbDb is made for tenant unused, yet the fixture rows come back, so the tenantId passed
    // here decides which tables are read.
    final var ledgers = new LedgerQueryActionsImpl(TestDb.db(pool, "unused"), tenantId).ledgerQuery();
    assertEquals(List.of(f.renamed, f.other), await(ledgers.findAll()));
    assertEquals(f.renamed, await(ledgers.get(f.ledger.getExternalId())));
    assertEquals(f.other, await(ledgers.get(f.other.getId())));
  }

  private static LedgerTableFilter filter(List<String> ledgerIds, List<String> fundIds, boolean lock) {
    // Null lists become Optional.empty(), which the filter treats as no condition on that field.
    return ImmutableLedgerTableFilter.builder().ledgerIds(Optional.ofNullable(ledgerIds))
        .fundIds(Optional.ofNullable(fundIds)).lockForUpdate(lock).build();
  }

  private static List<String> texts(PersistenceUnit unit) {
    return unit.getCommitLogs().stream().map(Message::getText).collect(Collectors.toList());
  }

  /**
   * A failed Uni throws here, which the assertThrows checks rely on. A Uni still pending after 30
   * seconds fails the test with a timeout.
   */
  static <T> T await(Uni<T> uni) {
    return uni.await().atMost(Duration.ofSeconds(30));
  }
}
