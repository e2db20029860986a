/*
 * Builds the SQL and bound parameters for the settlement table without executing them; each
 * settlement belongs to a ledger and carries an external id, a type, a date and an amount. All
 * table names come from the BbTableNames supplied at construction. Every read selects settlement.*
 * plus the created_at of the creating commit through a LEFT JOIN, and maps rows with
 * SettlementMapper. Writes go through insertMany as a batch of one Tuple per settlement. For
 * schema setup, createTable runs first and createConstraints runs once the ledger table exists.
 */
package io.weltalia.thena.ledger.client.tables.spi;

import io.weltalia.thena.datasource.ImmutableSql;
import io.weltalia.thena.datasource.ImmutableSqlTuple;
import io.weltalia.thena.datasource.ImmutableSqlTupleList;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlDataSourceErrorHandler;
import io.weltalia.thena.ledger.client.entities.Settlement;
import io.weltalia.thena.ledger.client.tables.LedgerTableFilter;
import io.weltalia.thena.ledger.client.tables.SettlementTable;
import io.vertx.mutiny.sqlclient.Tuple;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

@Value
@AllArgsConstructor
@Slf4j
public class SettlementTableImpl implements SettlementTable {
  /**
   * Supplies each physical table name, both in the fixed SQL and when placeholders in filtered
   * queries are filled.
   */
  private final BbTableNames tables;
  private final ThenaSqlDataSource dataSource;
  private final ThenaSqlDataSourceErrorHandler errorHandler;
  
  /**
   * Two-argument form that takes the error handler from the data source instead of receiving it
   * separately.
   */
  public SettlementTableImpl(BbTableNames tables, ThenaSqlDataSource dataSource) {
    this.tables = tables;
    this.dataSource = dataSource;
    this.errorHandler = dataSource.getErrorHandler();
  }
  
  /**
   * Joins ledger directly on settlement.ledger_id, so filter conditions that LedgerTableFilter.SQL
   * builds for the current tenant can use the ledger alias. The builder returns SQL text and
   * parameters, and only the text is rewritten below.
   */
  @Override
  public ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter) {
    final var sqlBuilder = new LedgerTableFilter.SQL();
    final var baseSql = sqlBuilder.apply(dataSource.getTenant(),
        "SELECT settlement.*,\n created_commit.created_at as created_at\n FROM " + tables.getSettlement() + " settlement\n" +
        " LEFT JOIN " + tables.getCommit() + " created_commit ON settlement.created_commit_id = created_commit.commit_id\n" +
        " LEFT JOIN " + tables.getLedger() + " ledger ON settlement.ledger_id = ledger.id", filter);
    
    // Resolve table name placeholders
    var sqlValue = baseSql.getValue();
    // Replaces the brace placeholders in the filter output with configured names, ignoring case.
    // Each pattern includes both braces, so shorter names like {commit} never touch longer ones
    // like {commit_tree}.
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
    
    // The parameters pass through unchanged, so they still line up with the $n markers the builder
    // generated.
    return ImmutableSqlTuple.builder()
        .value(sqlValue)
        .props(baseSql.getProps())
        .rowMapper(new SettlementMapper())
        .build();
  }

  /**
   * Sorts by settlement_date with the newest first; rows that share a date have no defined order
   * among themselves.
   */
  @Override
  public ThenaSqlClient.Sql findAll() {
    return ImmutableSql.builder()
        .value(
        "SELECT settlement.*,\n created_commit.created_at as created_at\n FROM " + tables.getSettlement() + " settlement\n" +
        " LEFT JOIN " + tables.getCommit() + " created_commit ON settlement.created_commit_id = created_commit.commit_id\n" +
        " ORDER BY settlement_date DESC")
        .rowMapper(new SettlementMapper())
        .build();
  }

  /**
   * Binds the ledger id as $1. The ledger_id index can serve the WHERE, and the results keep the
   * newest-first date order.
   */
  @Override
  public ThenaSqlClient.SqlTuple findAllByLedgerId(String ledgerId) {
    return ImmutableSqlTuple.builder()
        .value(
        "SELECT settlement.*,\n created_commit.created_at as created_at\n FROM " + tables.getSettlement() + " settlement\n" +
        " LEFT JOIN " + tables.getCommit() + " created_commit ON settlement.created_commit_id = created_commit.commit_id\n" +
        " WHERE ledger_id = $1\n" +
        " ORDER BY settlement_date DESC")
        .props(Tuple.of(ledgerId))
        .rowMapper(new SettlementMapper())
        .build();
  }

  /**
   * Matches the primary key id, so the result holds zero or one row.
   */
  @Override
  public ThenaSqlClient.SqlTuple getById(String settlementId) {
    return ImmutableSqlTuple.builder()
        .value(
        "SELECT settlement.*,\n created_commit.created_at as created_at\n FROM " + tables.getSettlement() + " settlement\n" +
        " LEFT JOIN " + tables.getCommit() + " created_commit ON settlement.created_commit_id = created_commit.commit_id\n" +
        " WHERE id = $1")
        .props(Tuple.of(settlementId))
        .rowMapper(new SettlementMapper())
        .build();
  }

  /**
   * createTable indexes external_id but does not make it unique, so one external id can return
   * several rows.
   */
  @Override
  public ThenaSqlClient.SqlTuple findByExternalId(String externalId) {
    return ImmutableSqlTuple.builder()
        .value(
        "SELECT settlement.*,\n created_commit.created_at as created_at\n FROM " + tables.getSettlement() + " settlement\n" +
        " LEFT JOIN " + tables.getCommit() + " created_commit ON settlement.created_commit_id = created_commit.commit_id\n" +
        " WHERE external_id = $1")
        .props(Tuple.of(externalId))
        .rowMapper(new SettlementMapper())
        .build();
  }

  /**
   * Builds one INSERT text with one Tuple per settlement from SettlementInsertMapper. Its values
   * must follow the nine listed columns in order, from $1 id to $9 created_commit_id. An empty
   * list gives an empty batch.
   */
  @Override
  public ThenaSqlClient.SqlTupleList insertMany(List<Settlement> settlements) {
    final var mapper = new SettlementInsertMapper();
    return ImmutableSqlTupleList.builder()
      .value(
      "INSERT INTO " + tables.getSettlement() + "\n" +
      " (id, ledger_id, external_id, settlement_type, settlement_sub_type,\n" +
      " settlement_description, settlement_date, settlement_amount, created_commit_id)\n" +
      " VALUES($1, $2, $3, $4, $5, $6, $7, $8, $9)")
      .props(settlements.stream()
        .map(mapper::apply)
        .collect(Collectors.toList()))
      .build();
  }

  /**
   * IF NOT EXISTS on the table and on its three indexes lets this run repeatedly.
   * settlement_sub_type and settlement_description are the only nullable columns, and
   * DECIMAL(15,2) caps amounts at 9999999999999.99.
   */
  public ThenaSqlClient.Sql createTable() {
    return ImmutableSql.builder()
        .value(
      "CREATE TABLE IF NOT EXISTS " + tables.getSettlement() + "\n" +
      " (\n" +
      " id UUID PRIMARY KEY,\n" +
      " ledger_id UUID NOT NULL,\n" +
      " external_id VARCHAR(255) NOT NULL,\n" +
      " settlement_type VARCHAR(100) NOT NULL,\n" +
      " settlement_sub_type VARCHAR(100),\n" +
      " settlement_description TEXT,\n" +
      " settlement_date DATE NOT NULL,\n" +
      " settlement_amount DECIMAL(15,2) NOT NULL,\n" +
      " created_commit_id UUID NOT NULL\n" +
      " );\n" +
      " CREATE INDEX IF NOT EXISTS " + tables.getSettlement() + "_LEDGER_INDEX\n" +
      " ON " + tables.getSettlement() + " (ledger_id);\n" +
      " CREATE INDEX IF NOT EXISTS " + tables.getSettlement() + "_EXTERNAL_INDEX\n" +
      " ON " + tables.getSettlement() + " (external_id);\n" +
      " CREATE INDEX IF NOT EXISTS " + tables.getSettlement() + "_DATE_INDEX\n" +
      " ON " + tables.getSettlement() + " (settlement_date);")
      .build();
  }
  
  /**
   * After this runs, settlement rows can only reference existing ledger ids. The ledger table must
   * already exist, and without an IF NOT EXISTS guard this fails if the constraint is already
   * present.
   */
  public ThenaSqlClient.Sql createConstraints() {
    return ImmutableSql.builder()
        .value(
        "ALTER TABLE " + tables.getSettlement() + " ADD CONSTRAINT fk_settlement_ledger\n" +
        " FOREIGN KEY (ledger_id) REFERENCES " + tables.getLedger() + "(id);")
        .build();
  }

  /**
   * CASCADE also removes dependent objects, including any settlement payment foreign keys that
   * reference this table.
   */
  public ThenaSqlClient.Sql dropTable() {
    return ImmutableSql.builder()
     .value("DROP TABLE IF EXISTS " + tables.getSettlement() + " CASCADE;")
     .build(); 
  }
}
