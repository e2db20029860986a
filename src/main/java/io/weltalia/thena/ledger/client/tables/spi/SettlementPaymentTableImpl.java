/*
 * Builds the SQL statements, parameters and row mappers for the settlement payment table, which
 * links a settlement to a payment with an allocated amount. It never executes anything itself; it
 * returns immutable Sql, SqlTuple or SqlTupleList values for a ThenaSqlClient to run. Every
 * physical table name comes from the BbTableNames held since construction. All reads share one
 * SELECT that left-joins the commit table to add created_at, and all of them map rows with
 * SettlementPaymentMapper. For schema setup, createTable must run before createConstraints, and
 * the settlement and payment tables must exist before the foreign keys are added.
 */
package io.weltalia.thena.ledger.client.tables.spi;

import io.weltalia.thena.datasource.ImmutableSql;
import io.weltalia.thena.datasource.ImmutableSqlTuple;
import io.weltalia.thena.datasource.ImmutableSqlTupleList;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlDataSourceErrorHandler;
import io.weltalia.thena.ledger.client.entities.SettlementPayment;
import io.weltalia.thena.ledger.client.tables.LedgerTableFilter;
import io.weltalia.thena.ledger.client.tables.SettlementPaymentTable;
import io.vertx.mutiny.sqlclient.Tuple;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

@Value
@AllArgsConstructor
@Slf4j
public class SettlementPaymentTableImpl implements SettlementPaymentTable {
  /**
   * The only source of physical table names for the generated SQL; no table name is written
   * literally in this class.
   */
  private final BbTableNames tables;
  private final ThenaSqlDataSource dataSource;
  private final ThenaSqlDataSourceErrorHandler errorHandler;
  
  /**
   * Reads the error handler from the data source, so callers pass two arguments instead of the
   * three taken by the Lombok all-args constructor.
   */
  public SettlementPaymentTableImpl(BbTableNames tables, ThenaSqlDataSource dataSource) {
    this.tables = tables;
    this.dataSource = dataSource;
    this.errorHandler = dataSource.getErrorHandler();
  }
  
  /**
   * Passes the base query and the current tenant to LedgerTableFilter.SQL and keeps the text and
   * parameters it builds. The joins to settlement and ledger are needed because a settlement
   * payment row has no ledger column of its own, so any ledger condition reaches it through its
   * settlement. The LEFT JOINs keep payments whose commit or settlement has no match, with nulls
   * in the joined columns.
   */
  @Override
  public ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter) {
    final var sqlBuilder = new LedgerTableFilter.SQL();
    final var baseSql = sqlBuilder.apply(dataSource.getTenant(),
        "SELECT settlement_payment.*,\n created_commit.created_at as created_at\n FROM " + tables.getSettlementPayment() + " settlement_payment\n" +
        " LEFT JOIN " + tables.getCommit() + " created_commit ON settlement_payment.created_commit_id = created_commit.commit_id\n" +
        " LEFT JOIN " + tables.getSettlement() + " settlement ON settlement_payment.settlement_id = settlement.id\n" +
        " LEFT JOIN " + tables.getLedger() + " ledger ON settlement.ledger_id = ledger.id", filter);
    
    // Resolve table name placeholders
    var sqlValue = baseSql.getValue();
    // Replaces each brace placeholder such as {ledger} with the configured name, ignoring case.
    // Each pattern includes both braces, so {commit} never matches inside {commit_tree} and
    // {settlement} never matches inside {settlement_payment}, and the order of these replacements
    // does not matter. A placeholder not in this list stays in the text.
    sqlValue = sqlValue.replaceAll("(?i)\\{ledger\\}", tables.getLedger());
    sqlValue = sqlValue.replaceAll("(?i)\\{payment\\}", tables.getPayment());
    sqlValue = sqlValue.replaceAll("(?i)\\{money_request\\}", tables.getMoneyRequest());
    sqlValue = sqlValue.replaceAll("(?i)\\{settlement\\}", tables.getSettlement());
    sqlValue = sqlValue.replaceAll("(?i)\\{black_book\\}", tables.getBlackBook());
    sqlValue = sqlValue.replaceAll("(?i)\\{projection\\}", tables.getProjection());
    sqlValue = sqlValue.replaceAll("(?i)\\{unit_price\\}", tables.getUnitPrice());
    sqlValue = sqlValue.replaceAll("(?i)\\{settlement_payment\\}", tables.getSettlementPayment());
    sqlValue = sqlValue.replaceAll("(?i)\\{black_book_detail\\}", tables.getBlackBookDetail());
    sqlValue = sqlValue.replaceAll("(?i)\\{projection_detail\\}", tables.getProjectionDetail());
    sqlValue = sqlValue.replaceAll("(?i)\\{ledger_event\\}", tables.getLedgerEvent());
    sqlValue = sqlValue.replaceAll("(?i)\\{commit\\}", tables.getCommit());
    sqlValue = sqlValue.replaceAll("(?i)\\{commit_tree\\}", tables.getCommitTree());
    
    // The parameters from the builder pass through unchanged, so the rewrite above must not add,
    // remove or reorder any $n marker.
    return ImmutableSqlTuple.builder()
        .value(sqlValue)
        .props(baseSql.getProps())
        .rowMapper(new SettlementPaymentMapper())
        .build();
  }

  /**
   * Returns every row with no tenant or ledger condition, ordered by settlement_payment_id so the
   * order stays the same across calls.
   */
  @Override
  public ThenaSqlClient.Sql findAll() {
    return ImmutableSql.builder()
        .value(
        "SELECT settlement_payment.*,\n created_commit.created_at as created_at\n FROM " + tables.getSettlementPayment() + " settlement_payment\n" +
        " LEFT JOIN " + tables.getCommit() + " created_commit ON settlement_payment.created_commit_id = created_commit.commit_id\n" +
        " ORDER BY settlement_payment_id ASC")
        .rowMapper(new SettlementPaymentMapper())
        .build();
  }

  /**
   * The settlement id is bound as $1 through a one-element Tuple instead of being concatenated
   * into the text, and the settlement_id index from createTable can serve the WHERE.
   */
  @Override
  public ThenaSqlClient.SqlTuple findAllBySettlementId(String settlementId) {
    return ImmutableSqlTuple.builder()
        .value(
        "SELECT settlement_payment.*,\n created_commit.created_at as created_at\n FROM " + tables.getSettlementPayment() + " settlement_payment\n" +
        " LEFT JOIN " + tables.getCommit() + " created_commit ON settlement_payment.created_commit_id = created_commit.commit_id\n" +
        " WHERE settlement_id = $1")
        .props(Tuple.of(settlementId))
        .rowMapper(new SettlementPaymentMapper())
        .build();
  }

  /**
   * Same query shape as findAllBySettlementId, filtered on payment_id, which has its own index.
   */
  @Override
  public ThenaSqlClient.SqlTuple findAllByPaymentId(String paymentId) {
    return ImmutableSqlTuple.builder()
        .value(
        "SELECT settlement_payment.*,\n created_commit.created_at as created_at\n FROM " + tables.getSettlementPayment() + " settlement_payment\n" +
        " LEFT JOIN " + tables.getCommit() + " created_commit ON settlement_payment.created_commit_id = created_commit.commit_id\n" +
        " WHERE payment_id = $1")
        .props(Tuple.of(paymentId))
        .rowMapper(new SettlementPaymentMapper())
        .build();
  }

  /**
   * Matches the primary key, so the result holds zero or one row.
   */
  @Override
  public ThenaSqlClient.SqlTuple getById(String settlementPaymentId) {
    return ImmutableSqlTuple.builder()
        .value(
        "SELECT settlement_payment.*,\n created_commit.created_at as created_at\n FROM " + tables.getSettlementPayment() + " settlement_payment\n" +
        " LEFT JOIN " + tables.getCommit() + " created_commit ON settlement_payment.created_commit_id = created_commit.commit_id\n" +
        " WHERE settlement_payment_id = $1")
        .props(Tuple.of(settlementPaymentId))
        .rowMapper(new SettlementPaymentMapper())
        .build();
  }

  /**
   * Builds one INSERT text with one parameter Tuple per entity. SettlementPaymentInsertMapper must
   * produce values in the listed column order, from $1 settlement_payment_id to $5
   * created_commit_id. An empty list yields an empty batch. created_at is not stored here; reads
   * take it from the commit table.
   */
  @Override
  public ThenaSqlClient.SqlTupleList insertMany(List<SettlementPayment> settlementPayments) {
    final var mapper = new SettlementPaymentInsertMapper();
    return ImmutableSqlTupleList.builder()
      .value(
      "INSERT INTO " + tables.getSettlementPayment() + "\n" +
      " (settlement_payment_id, settlement_id, payment_id, allocation_amount, created_commit_id)\n" +
      " VALUES($1, $2, $3, $4, $5)")
      .props(settlementPayments.stream()
        .map(mapper::apply)
        .collect(Collectors.toList()))
      .build();
  }

  /**
   * IF NOT EXISTS on the table and on both indexes lets this run repeatedly. Index names are the
   * table name plus a suffix, so a table named t_sp gets t_sp_SETTLEMENT_INDEX. DECIMAL(15,2)
   * holds amounts up to 9999999999999.99.
   */
  public ThenaSqlClient.Sql createTable() {
    return ImmutableSql.builder()
        .value(
      "CREATE TABLE IF NOT EXISTS " + tables.getSettlementPayment() + "\n" +
      " (\n" +
      " settlement_payment_id UUID PRIMARY KEY,\n" +
      " settlement_id UUID NOT NULL,\n" +
      " payment_id UUID NOT NULL,\n" +
      " allocation_amount DECIMAL(15,2) NOT NULL,\n" +
      " created_commit_id UUID NOT NULL\n" +
      " );\n" +
      " CREATE INDEX IF NOT EXISTS " + tables.getSettlementPayment() + "_SETTLEMENT_INDEX\n" +
      " ON " + tables.getSettlementPayment() + " (settlement_id);\n" +
      " CREATE INDEX IF NOT EXISTS " + tables.getSettlementPayment() + "_PAYMENT_INDEX\n" +
      " ON " + tables.getSettlementPayment() + " (payment_id);")
      .build();
  }
  
  /**
   * Adds both foreign keys in one multi-statement string. The settlement and payment tables must
   * already exist with an id column. There is no IF NOT EXISTS guard, so this runs only against a
   * schema that does not have these constraints yet.
   */
  public ThenaSqlClient.Sql createConstraints() {
    return ImmutableSql.builder()
        .value(
        "ALTER TABLE " + tables.getSettlementPayment() + " ADD CONSTRAINT fk_settlement_payment_settlement\n" +
        " FOREIGN KEY (settlement_id) REFERENCES " + tables.getSettlement() + "(id);\n" +
        " ALTER TABLE " + tables.getSettlementPayment() + " ADD CONSTRAINT fk_settlement_payment_payment\n" +
        " FOREIGN KEY (payment_id) REFERENCES " + tables.getPayment() + "(id);")
        .build();
  }

  /**
   * CASCADE also drops objects that depend on this table, such as foreign keys in other tables
   * that reference it.
   */
  public ThenaSqlClient.Sql dropTable() {
    return ImmutableSql.builder()
     .value("DROP TABLE IF EXISTS " + tables.getSettlementPayment() + " CASCADE;")
     .build(); 
  }
}
