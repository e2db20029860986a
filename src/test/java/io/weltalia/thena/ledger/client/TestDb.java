/*
 * Wires the library for tests: pool() connects to PostgreSQL using PG* settings with local
 * defaults, and db() wraps a pool in a data source and a BbDb bound to a tenant id. newTenantId()
 * makes random tenant ids and id() makes entity ids. Fixture builds one linked row of each entity
 * kind plus two updates, and unit() packs them into a PersistenceUnit for a given tenant.
 */
package io.weltalia.thena.ledger.client;

import io.vertx.core.json.JsonObject;
import io.vertx.mutiny.pgclient.PgBuilder;
import io.vertx.mutiny.sqlclient.Pool;
import io.vertx.pgclient.PgConnectOptions;
import io.vertx.sqlclient.PoolOptions;
import io.weltalia.thena.api.envelope.BatchStatus;
import io.weltalia.thena.datasource.ImmutableTenant;
import io.weltalia.thena.datasource.ImmutableThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSourceErrorHandler;
import io.weltalia.thena.ledger.client.entities.*;
import io.weltalia.thena.ledger.client.tables.BbDb;
import io.weltalia.thena.ledger.client.tables.BbDbBuilder.PersistenceUnit;
import io.weltalia.thena.ledger.client.tables.ImmutablePersistenceUnit;
import io.weltalia.thena.ledger.client.tables.spi.BbDbImpl;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.UUID;

/**
 * Joins the library as a caller does: a Vert.x pool, a data source over it, BbDb, a tenant. The
 * PG* environment variables point it at PostgreSQL.
 */
final class TestDb {
  /**
   * Holds only static helpers, so it is never instantiated.
   */
  private TestDb() {}

  static Pool pool() {
    // The pool is capped at four connections, and each connection setting falls back to a local
    // default, so no PGPORT gives 5432; a non-numeric PGPORT throws NumberFormatException here.
    return PgBuilder.pool().with(new PoolOptions().setMaxSize(4)).connectingTo(new PgConnectOptions()
        .setHost(setting("PGHOST", "127.0.0.1"))
        .setPort(Integer.parseInt(setting("PGPORT", "5432")))
        .setDatabase(setting("PGDATABASE", "test"))
        .setUser(setting("PGUSER", "postgres"))
        .setPassword(setting("PGPASSWORD", "")))
        .build();
  }

  static BbDb db(Pool pool, String tenantId) {
    // The data source is built with tenant "none", and the BbDb returned is the one produced by
    // withTenant(tenantId).
    return new BbDbImpl(ImmutableThenaSqlDataSource.builder()
        .tenant(ImmutableTenant.builder().id("none").build())
        .client(new ThenaSqlClient(pool))
        .errorHandler(new ThenaSqlDataSourceErrorHandler())
        .build()).withTenant(tenantId);
  }

  static String newTenantId() {
    // Gives "t" plus the first 12 hex digits of a random UUID with its dashes removed: 13
    // characters that start with a letter. For example, a UUID beginning 1b4e28ba-2fa1 gives
    // t1b4e28ba2fa1.
    return "t" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
  }

  static String id() {
    // Gives the full 36-character UUID string with dashes, used for every fixture id.
    return UUID.randomUUID().toString();
  }

  /**
   * One row of every kind, all of ledger L1 but for L2, and one update of each updatable kind.
   */
  static final class Fixture {
    /**
     * A fixed UTC instant and its date keep timestamps and dates the same on every run.
     */
    final OffsetDateTime at = OffsetDateTime.of(2024, 5, 6, 7, 8, 9, 0, ZoneOffset.UTC);
    final LocalDate day = LocalDate.of(2024, 5, 6);
    /**
     * Field order matters here, because each initializer reads fields declared above it; the
     * commit's ledgerId becomes the id of ledger L1.
     */
    final Commit commit = ImmutableCommit.builder().id(id()).ledgerId(id()).createdAt(at).build();
    /**
     * L1 points its commit, created-commit and updated-tree-commit references all at the single
     * fixture commit.
     */
    final Ledger ledger = ImmutableLedger.builder().id(commit.getLedgerId()).externalId("fund-" + id()).name("L1")
        .commitId(commit.getId()).createdCommitId(commit.getId()).updatedTreeCommitId(commit.getId()).build();
    /**
     * L2 copies L1 with a new id, external id and name, and keeps L1's commit references.
     */
    final Ledger other = ImmutableLedger.builder().from(ledger).id(id()).externalId("fund-" + id()).name("L2").build();
    /**
     * Amounts are written with scale two, such as 12.50; BigDecimal.equals compares scale, so
     * 12.50 and 12.5 would not be equal.
     */
    final Payment payment = ImmutablePayment.builder().id(id()).ledgerId(ledger.getId()).externalId("pay-" + id())
        .paymentType("IN").paymentDate(day).paymentAmount(new BigDecimal("12.50"))
        .paymentBody(new JsonObject().put("a", 1)).createdCommitId(commit.getId()).build();
    final MoneyRequest request = ImmutableMoneyRequest.builder().id(id()).ledgerId(ledger.getId())
        .externalId("req-" + id()).paymentId(payment.getId()).requestType(MoneyRequest.MoneyRequestType.ADD_PAYMENT)
        .requestStatus(MoneyRequest.MoneyRequestStatus.OPEN).requestTargetDate(day)
        .requestAmount(new BigDecimal("12.50")).commitId(commit.getId()).createdCommitId(commit.getId()).build();
    final Settlement settlement = ImmutableSettlement.builder().id(id()).ledgerId(ledger.getId())
        .externalId("set-" + id()).settlementType("BANK").settlementDate(day)
        .settlementAmount(new BigDecimal("12.50")).createdCommitId(commit.getId()).build();
    /**
     * The allocation links the settlement and the payment above for the full 12.50.
     */
    final SettlementPayment settlementPayment = ImmutableSettlementPayment.builder().id(id())
        .settlementId(settlement.getId()).paymentId(payment.getId()).allocationAmount(new BigDecimal("12.50"))
        .createdCommitId(commit.getId()).build();
    final BlackBook blackBook = ImmutableBlackBook.builder().id(id()).ledgerId(ledger.getId()).externalId("bb-" + id())
        .bookType("YEAR").bookDate(day).bookAmount(new BigDecimal("100.00"))
        .bookInflowAmount(new BigDecimal("12.50")).createdCommitId(commit.getId()).build();
    final BlackBookDetail blackBookDetail = ImmutableBlackBookDetail.builder().id(id()).blackBookId(blackBook.getId())
        .externalId("bbd-" + id()).detailType("LINE").detailDate(day).detailAmount(new BigDecimal("1.00"))
        .createdCommitId(commit.getId()).build();
    final Projection projection = ImmutableProjection.builder().id(id()).ledgerId(ledger.getId())
        .externalId("pr-" + id()).projectionType("PLAN").projectionTargetDate(day).projectionStartDate(day)
        .projectionEndDate(day.plusDays(30)).projectionAmount(new BigDecimal("30.00"))
        .createdCommitId(commit.getId()).build();
    final ProjectionDetail projectionDetail = ImmutableProjectionDetail.builder().id(id())
        .projectionId(projection.getId()).externalId("prd-" + id()).targetId("target").detailType("MONTH")
        .detailStartDate(day).detailEndDate(day.plusDays(30)).detailAmount(new BigDecimal("30.00"))
        .detailFormula("x*2").detailBody(new JsonObject().put("k", "v")).createdCommitId(commit.getId()).build();
    /**
     * The unit price joins to the ledger only through its external id used as fundId, and its
     * createdCommitId is a fresh id that does not match the fixture commit.
     */
    final UnitPrice unitPrice = ImmutableUnitPrice.builder().id(id()).externalId("up-" + id())
        .fundId(ledger.getExternalId()).unitPriceType("NAV").unitPriceDate(day)
        .unitPriceValue(new BigDecimal("1.23456789")).createdCommitId(id()).build();
    final LedgerEvent event = ImmutableLedgerEvent.builder().id(id()).ledgerId(ledger.getId()).externalId("ev-" + id())
        .eventType("OPENED").eventDate(day).createdCommitId(commit.getId()).build();
    /**
     * The tree entry records an ADD on the fixture commit, with a JSON body after the change.
     */
    final CommitTree tree = ImmutableCommitTree.builder().id(id()).commitId(commit.getId())
        .operationType(CommitTree.CommitTreeOperation.ADD).bodyAfter(new JsonObject().put("name", "L1")).build();
    /**
     * Both updates are built from inserted rows and keep their ids: the ledger gains a new name
     * and a description, and the request moves from OPEN to CLOSED.
     */
    final Ledger renamed = ImmutableLedger.builder().from(ledger).name("L1 renamed").description("updated").build();
    final MoneyRequest closed = ImmutableMoneyRequest.builder().from(request)
        .requestStatus(MoneyRequest.MoneyRequestStatus.CLOSED).build();

    /**
     * Both ledgers, one row of each other kind and the two updates go into a single unit with
     * status OK and an empty log.
     */
    PersistenceUnit unit(String tenantId) {
      return ImmutablePersistenceUnit.builder().tenantId(tenantId).status(BatchStatus.OK).log("")
          .addLedgerInserts(ledger, other).addCommitInserts(commit).addPaymentInserts(payment)
          .addMoneyRequestInserts(request).addSettlementInserts(settlement)
          .addSettlementPaymentInserts(settlementPayment).addBlackBookInserts(blackBook)
          .addBlackBookDetailInserts(blackBookDetail).addProjectionInserts(projection)
          .addProjectionDetailInserts(projectionDetail).addUnitPriceInserts(unitPrice).addLedgerEventInserts(event)
          .addCommitTreeInserts(tree).addLedgerUpdates(renamed).addMoneyRequestUpdates(closed)
          .build();
    }
  }

  private static String setting(String name, String fallback) {
    final var value = System.getenv(name);
    return value == null || value.isEmpty() ? fallback : value;
  }
}
