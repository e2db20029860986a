/*
 * Writes a staged PersistenceUnit to SQL as one batch of inserts and updates. Callers stage
 * entries with from(). persist() then builds the unit and turns each of its fifteen insert or
 * update lists into a SQL statement through table objects from BbRegistry, and runs every
 * statement on the one client taken from the data source. Each statement's result becomes a small
 * PersistenceUnit holding one commit-log message, and these are merged into the input unit on
 * success. The SQL and parameters of every statement go into a shared text log, which is written
 * at debug level on success and at error level, followed by a rollback, on a BbBuilderException.
 */
package io.weltalia.thena.ledger.client.tables.spi;

import io.weltalia.thena.api.envelope.BatchStatus;
import io.weltalia.thena.api.envelope.ImmutableMessage;
import io.weltalia.thena.api.envelope.Message;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSource;
import io.weltalia.thena.ledger.client.entities.BlackBook;
import io.weltalia.thena.ledger.client.entities.BlackBookDetail;
import io.weltalia.thena.ledger.client.entities.Commit;
import io.weltalia.thena.ledger.client.entities.CommitTree;
import io.weltalia.thena.ledger.client.entities.Ledger;
import io.weltalia.thena.ledger.client.entities.LedgerEvent;
import io.weltalia.thena.ledger.client.entities.MoneyRequest;
import io.weltalia.thena.ledger.client.entities.Payment;
import io.weltalia.thena.ledger.client.entities.Projection;
import io.weltalia.thena.ledger.client.entities.ProjectionDetail;
import io.weltalia.thena.ledger.client.entities.Settlement;
import io.weltalia.thena.ledger.client.entities.SettlementPayment;
import io.weltalia.thena.ledger.client.entities.UnitPrice;
import io.weltalia.thena.ledger.client.tables.BbDbBuilder;
import io.weltalia.thena.ledger.client.tables.ImmutablePersistenceUnit;
import io.weltalia.thena.storesql.support.Execute;
import io.smallrye.mutiny.Uni;
import io.vertx.mutiny.sqlclient.Row;
import io.vertx.mutiny.sqlclient.RowSet;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BbDbBuilderImpl implements BbDbBuilder {
  /**
   * Logging uses a fixed category name instead of the class name, so SQL output can be switched on
   * through that category alone.
   */
  private static final Logger log = LoggerFactory.getLogger("io.weltalia.thena.ledger.client.tables.bb.show_sql");

  private final ThenaSqlClient tx;
  private final ThenaSqlDataSource dataSource;
  private final BbRegistry registry;
  /**
   * Collects SQL and parameters for every statement this instance prepares. Nothing here clears
   * it, so a second persist() on the same instance logs the first call's statements again.
   */
  private final StringBuilder txLog;
  
  /**
   * persist() builds from whatever from() has copied into this builder so far.
   */
  private final ImmutablePersistenceUnit.Builder init = ImmutablePersistenceUnit.builder();
  
  public BbDbBuilderImpl(ThenaSqlDataSource dataSource) {
    super();
    // Table names are the defaults mapped for the data source's tenant, and the registry passes
    // them to every table object it creates.
    final var names = BbTableNames.defaults().toRepo(dataSource.getTenant());
    this.registry = new BbRegistry(names, dataSource);
    this.dataSource = dataSource;
    // The client is fetched once, so every statement of persist() and the rollback in visitError
    // run on the same client.
    this.tx = dataSource.getClient();
    this.txLog = new StringBuilder();
  }
  
  @Override
  public BbDbBuilder from(PersistenceUnit unit) {
    this.init.from(unit);
    return this;
  }

  @Override
  public Uni<PersistenceUnit> persist() {
    // Building the unit and every visit call below happen as soon as persist() is called. SQL is
    // therefore prepared, and txLog filled in argument order, before any statement is subscribed.
    final var entries = init.build();
    // The fifteen results arrive as items in argument order, and a failure in any of them fails
    // the whole Uni. Only a BbBuilderException triggers visitError's log and rollback, and the
    // failure still reaches the caller afterwards.
    return Uni.combine().all().unis(
        visitLedgerInserts(entries),visitPaymentInserts(entries), 
        visitMoneyRequestInserts(entries),visitSettlementInserts(entries), 
        
        visitBlackBookInserts(entries), visitProjectionInserts(entries),
        visitUnitPriceInserts(entries), visitSettlementPaymentInserts(entries),
        
        visitBlackBookDetailInserts(entries), visitProjectionDetailInserts(entries),
        visitLedgerEventInserts(entries), visitCommitInserts(entries),
        
        visitCommitTreeInserts(entries),
        visitLedgerUpdates(entries), visitMoneyRequestUpdates(entries)
    ).with(PersistenceUnit.class, items -> visitSuccess(entries, items))
    .onFailure(BbBuilderException.class).call(this::visitError);
        
  }
  
  /**
   * Each visit method pairs one list of the unit with the matching table's insertMany or
   * updateMany. The class argument only names the type in logs and messages.
   */
  private Uni<PersistenceUnit> visitSettlementPaymentInserts(PersistenceUnit entries) {
    final var data = entries.getSettlementPaymentInserts();
    final var sql = registry.settlementPayments().insertMany(data);
    return visitExecution(sql, SettlementPayment.class);
  }

  private Uni<PersistenceUnit> visitProjectionDetailInserts(PersistenceUnit entries) {
    final var data = entries.getProjectionDetailInserts();
    final var sql = registry.projectionDetails().insertMany(data);
    return visitExecution(sql, ProjectionDetail.class);
  }

  private Uni<PersistenceUnit> visitUnitPriceInserts(PersistenceUnit entries) {
    final var data = entries.getUnitPriceInserts();
    final var sql = registry.unitPrices().insertMany(data);
    return visitExecution(sql, UnitPrice.class);
  }

  /**
   * Ledgers and money requests get both an insert and an update statement, each built on a fresh
   * table object from the registry.
   */
  private Uni<PersistenceUnit> visitLedgerUpdates(PersistenceUnit entries) {
    final var data = entries.getLedgerUpdates();
    final var sql = registry.ledgers().updateMany(data);
    return visitExecution(sql, Ledger.class);
  }

  private Uni<PersistenceUnit> visitBlackBookInserts(PersistenceUnit entries) {
    final var data = entries.getBlackBookInserts();
    final var sql = registry.blackBooks().insertMany(data);
    return visitExecution(sql, BlackBook.class);
  }

  private Uni<PersistenceUnit> visitLedgerEventInserts(PersistenceUnit entries) {
    final var data = entries.getLedgerEventInserts();
    final var sql = registry.ledgerEvents().insertMany(data);
    return visitExecution(sql, LedgerEvent.class);
  }

  private Uni<PersistenceUnit> visitMoneyRequestUpdates(PersistenceUnit entries) {
    final var data = entries.getMoneyRequestUpdates();
    final var sql = registry.moneyRequests().updateMany(data);
    return visitExecution(sql, MoneyRequest.class);
  }

  private Uni<PersistenceUnit> visitCommitInserts(PersistenceUnit entries) {
    final var data = entries.getCommitInserts();
    final var sql = registry.commits().insertMany(data);
    return visitExecution(sql, Commit.class);
  }

  private Uni<PersistenceUnit> visitBlackBookDetailInserts(PersistenceUnit entries) {
    final var data = entries.getBlackBookDetailInserts();
    final var sql = registry.blackBookDetails().insertMany(data);
    return visitExecution(sql, BlackBookDetail.class);
  }

  private Uni<PersistenceUnit> visitLedgerInserts(PersistenceUnit entries) {
    final var data = entries.getLedgerInserts();
    final var sql = registry.ledgers().insertMany(data);
    return visitExecution(sql, Ledger.class);
  }

  private Uni<PersistenceUnit> visitCommitTreeInserts(PersistenceUnit entries) {
    final var data = entries.getCommitTreeInserts();
    final var sql = registry.commitTrees().insertMany(data);
    return visitExecution(sql, CommitTree.class);
  }

  private Uni<PersistenceUnit> visitPaymentInserts(PersistenceUnit entries) {
    final var data = entries.getPaymentInserts();
    final var sql = registry.payments().insertMany(data);
    return visitExecution(sql, Payment.class);
  }

  private Uni<PersistenceUnit> visitProjectionInserts(PersistenceUnit entries) {
    final var data = entries.getProjectionInserts();
    final var sql = registry.projections().insertMany(data);
    return visitExecution(sql, Projection.class);
  }

  private Uni<PersistenceUnit> visitMoneyRequestInserts(PersistenceUnit entries) {
    final var data = entries.getMoneyRequestInserts();
    final var sql = registry.moneyRequests().insertMany(data);
    return visitExecution(sql, MoneyRequest.class);
  }

  private Uni<PersistenceUnit> visitSettlementInserts(PersistenceUnit entries) {
    final var data = entries.getSettlementInserts();
    final var sql = registry.settlements().insertMany(data);
    return visitExecution(sql, Settlement.class);
  }

  
  /**
   * Turns one prepared statement into a Uni of a PersistenceUnit with one message, or into a
   * failure with a BbBuilderException.
   */
  private Uni<PersistenceUnit> visitExecution(ThenaSqlClient.SqlTupleList sql, Class<?> type) {
    visitTxLog(sql, type);

    // This container, holding the tenant id and OK status, is both the base of the success result
    // and the payload of the failure exception.
    final var container = ImmutablePersistenceUnit.builder()
        .tenantId(dataSource.getTenant().getId())
        .status(BatchStatus.OK)
        .log("")
        .build();

    return Execute.apply(tx, sql)
        .onItem().transform(row -> {
          // The count comes from the driver. For example, a batch of three tuples that each insert
          // one row gives "Inserted 3 Payment entries".
          final var text = "Inserted " + countRows(row) + " " + type.getSimpleName() + " entries";
          final var updatedMessages = new ArrayList<Message>(container.getCommitLogs());
          updatedMessages.add(ImmutableMessage.builder().text(text).build());
          return ImmutablePersistenceUnit.builder()
              .from(container)
              .commitLogs(updatedMessages)
              .build();
        })
        .onFailure().transform(t -> {
          // On failure no row count exists, so the text counts the tuples sent. Two tuples read
          // "Failed to insert 2 Settlement entries".
          String text = "Failed to insert " + sql.getProps().size() + " " + type.getSimpleName() + " entries";
          // txLog is read at failure time, so the exception holds every statement prepared for
          // this persist() call, not only the failed one.
          return new BbBuilderException(container, text, txLog.toString(), t);
        });
  }
  
  
  /**
   * A batch gives one result for each tuple, chained by next(); rowCount() alone is the first
   * tuple's count.
   */
  private static int countRows(RowSet<Row> rows) {
    // Example: three results with counts 1, 1 and 0 give 1 + 1 + 0 + 0 = 2. The last 0 comes from
    // the null after the final result.
    return rows == null ? 0 : rows.rowCount() + countRows(rows.next());
  }

  private void visitTxLog(ThenaSqlClient.SqlTupleList sql, Class<?> value) {
    // Empty lists leave no trace in the log, though visitExecution still passes their statement to
    // Execute.apply.
    if(sql.getProps().isEmpty()) {
      return;
    }
    txLog
      .append(System.lineSeparator())
      .append("--- processing ").append(sql.getProps().size())
      .append(" entries of type: '")
      .append(value.getSimpleName()).append("'")
      .append(sql.getPropsDeepString())
      .append(System.lineSeparator())
      .append(sql.getValue())
      .append(System.lineSeparator());
  }

  private PersistenceUnit visitSuccess(PersistenceUnit inputContainer, List<PersistenceUnit> items) {
    final var msg = System.lineSeparator() + "--- TX LOG" + System.lineSeparator() + txLog;
    if(log.isDebugEnabled()) {
      log.debug(msg);
    }
    // Folds the results pairwise with merge, then merges that fold into the input unit. orElse
    // applies only when items is empty.
    return inputContainer.merge(items.stream().reduce((a, b) -> a.merge(b)).orElse(inputContainer));
  }


  private Uni<Void> visitError(Throwable ex) {
    final var msg = System.lineSeparator() + "--- TX LOG" + System.lineSeparator() + txLog;
    log.error("Failed to persist because of: {},\r\n{}", ex.getMessage(), msg , ex);
    // Returning the rollback Uni makes the onFailure call wait for it before passing the original
    // failure on.
    return tx.rollback();
  }
  
}
