/*
 * Builds the SQL for the ledger event table without running it: filtered and keyed selects,
 * batched inserts, and scripts to create the table, add its constraint and drop it. Every table
 * name comes from the injected BbTableNames, so each statement is assembled on each call from
 * whatever names it holds. Selects join the commit table to expose the creation commit's
 * created_at, and each select attaches a LedgerEventMapper for its rows. Inserts pair one SQL text
 * with one parameter tuple per event. createConstraints refers to the ledger table, so it can only
 * succeed once both tables exist.
 */
package io.weltalia.thena.ledger.client.tables.spi;

import io.weltalia.thena.datasource.ImmutableSql;
import io.weltalia.thena.datasource.ImmutableSqlTuple;
import io.weltalia.thena.datasource.ImmutableSqlTupleList;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlDataSourceErrorHandler;
import io.weltalia.thena.ledger.client.entities.LedgerEvent;
import io.weltalia.thena.ledger.client.tables.LedgerEventTable;
import io.weltalia.thena.ledger.client.tables.LedgerTableFilter;
import io.vertx.mutiny.sqlclient.Tuple;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@AllArgsConstructor
@lombok.Value
public class LedgerEventTableImpl implements LedgerEventTable {
  /**
   * Source of every physical table name; each method reads the names from it on every call and
   * keeps no SQL strings between calls.
   */
  private final BbTableNames tables;
  private final ThenaSqlDataSource dataSource;
  private final ThenaSqlDataSourceErrorHandler errorHandler;

  /**
   * Takes the error handler from the data source, so callers supply only the table names and the
   * data source.
   */
  public LedgerEventTableImpl(BbTableNames tables, ThenaSqlDataSource dataSource) {
    this.tables = tables;
    this.dataSource = dataSource;
    this.errorHandler = dataSource.getErrorHandler();
  }
  
  @Override
  public ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter) {
    final var sqlBuilder = new LedgerTableFilter.SQL();
    // The filter builder gets the tenant and a base select that has no WHERE or ORDER BY, and
    // returns SQL text plus its bound parameters. Unlike the other selects, this one also joins
    // the ledger table under the alias ledger.
    final var baseSql = sqlBuilder.apply(dataSource.getTenant(), 
        "SELECT ledger_event.*,\n" +
        " created_commit.created_at as created_at\n" +
        " FROM " + tables.getLedgerEvent() + " ledger_event\n" +
        " LEFT JOIN " + tables.getCommit() + " created_commit ON ledger_event.created_commit_id = created_commit.commit_id\n" +
        " LEFT JOIN " + tables.getLedger() + " ledger ON ledger_event.ledger_id = ledger.id"
    , filter);
    // Replaces brace-delimited tokens such as {ledger} or {COMMIT} with the configured names,
    // ignoring case. The closing brace is part of each pattern, so {ledger} never matches inside
    // {ledger_event} and {commit} never matches inside {commit_tree}. The order of these calls
    // therefore does not change the result.
    var sqlValue = baseSql.getValue();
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
    
    // The builder's parameters are passed through unchanged. Their $n positions still line up
    // because the replacements above only touch brace tokens, never placeholders.
    return ImmutableSqlTuple.builder()
        .value(sqlValue)
        .props(baseSql.getProps())
        .rowMapper(new LedgerEventMapper())
        .build();
  }

  /**
   * Takes no parameters, so it returns a plain Sql rather than a SqlTuple. The LEFT JOIN keeps
   * events whose creation commit row is missing, with created_at null. Newest event date comes
   * first.
   */
  @Override
  public ThenaSqlClient.Sql findAll() {
    return ImmutableSql.builder()
        .value(
            "SELECT ledger_event.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getLedgerEvent() + " ledger_event\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON ledger_event.created_commit_id = created_commit.commit_id\n" +
            " ORDER BY ledger_event_date DESC")
        .rowMapper(new LedgerEventMapper())
        .build();
  }

  /**
   * Returns the events of one ledger, newest date first. Events that share a date come back in no
   * defined order.
   */
  @Override
  public ThenaSqlClient.SqlTuple findAllByLedgerId(String ledgerId) {
    return ImmutableSqlTuple.builder()
        .value(
            "SELECT ledger_event.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getLedgerEvent() + " ledger_event\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON ledger_event.created_commit_id = created_commit.commit_id\n" +
            " WHERE ledger_id = $1\n" +
            " ORDER BY ledger_event_date DESC")
        .props(Tuple.of(ledgerId))
        .rowMapper(new LedgerEventMapper())
        .build();
  }

  /**
   * Uses an exact match on ledger_event_type, which the type index from createTable covers.
   * Results are ordered newest date first.
   */
  @Override
  public ThenaSqlClient.SqlTuple findAllByType(String type) {
    return ImmutableSqlTuple.builder()
        .value(
            "SELECT ledger_event.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getLedgerEvent() + " ledger_event\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON ledger_event.created_commit_id = created_commit.commit_id\n" +
            " WHERE ledger_event_type = $1\n" +
            " ORDER BY ledger_event_date DESC")
        .props(Tuple.of(type))
        .rowMapper(new LedgerEventMapper())
        .build();
  }

  /**
   * Looks up by primary key, so it yields zero or one row.
   */
  @Override
  public ThenaSqlClient.SqlTuple getById(String ledgerEventId) {
    return ImmutableSqlTuple.builder()
        .value(
            "SELECT ledger_event.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getLedgerEvent() + " ledger_event\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON ledger_event.created_commit_id = created_commit.commit_id\n" +
            " WHERE id = $1")
        .props(Tuple.of(ledgerEventId))
        .rowMapper(new LedgerEventMapper())
        .build();
  }

  /**
   * createTable indexes external_id but does not make it unique, so this can yield several rows.
   */
  @Override
  public ThenaSqlClient.SqlTuple findByExternalId(String externalId) {
    return ImmutableSqlTuple.builder()
        .value(
            "SELECT ledger_event.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getLedgerEvent() + " ledger_event\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON ledger_event.created_commit_id = created_commit.commit_id\n" +
            " WHERE external_id = $1")
        .props(Tuple.of(externalId))
        .rowMapper(new LedgerEventMapper())
        .build();
  }

  /**
   * One INSERT text runs once per tuple. LedgerEventInsertMapper must yield nine values in the
   * listed column order, id first and created_commit_id last. created_at is not stored here; it is
   * read back through the commit join.
   */
  @Override
  public ThenaSqlClient.SqlTupleList insertMany(List<LedgerEvent> ledgerEvents) {
    final var mapper = new LedgerEventInsertMapper();
    return ImmutableSqlTupleList.builder()
        .value(
            "INSERT INTO " + tables.getLedgerEvent() + "\n" +
            " (id, ledger_id, external_id, ledger_event_type, ledger_event_sub_type,\n" +
            " ledger_event_description, ledger_event_date, ledger_event_body, created_commit_id)\n" +
            " VALUES($1, $2, $3, $4, $5, $6, $7, $8, $9)")
        .props(ledgerEvents.stream().map(mapper::apply).collect(Collectors.toList()))
        .build();
  }

  /**
   * Creates the table and four indexes in one multi-statement script; IF NOT EXISTS makes reruns
   * do nothing. Each index name is the table name plus a suffix, e.g. a table named t_event gets
   * t_event_LEDGER_INDEX.
   */
  public ThenaSqlClient.Sql createTable() {
    return ImmutableSql.builder()
        .value(
            "CREATE TABLE IF NOT EXISTS " + tables.getLedgerEvent() + "\n" +
            " (\n" +
            " id UUID PRIMARY KEY,\n" +
            " ledger_id UUID NOT NULL,\n" +
            " external_id VARCHAR(255) NOT NULL,\n" +
            " ledger_event_type VARCHAR(100) NOT NULL,\n" +
            " ledger_event_sub_type VARCHAR(100),\n" +
            " ledger_event_description TEXT,\n" +
            " ledger_event_date DATE NOT NULL,\n" +
            " ledger_event_body JSONB,\n" +
            " created_commit_id UUID NOT NULL\n" +
            " );\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getLedgerEvent() + "_LEDGER_INDEX\n" +
            " ON " + tables.getLedgerEvent() + " (ledger_id);\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getLedgerEvent() + "_EXTERNAL_INDEX\n" +
            " ON " + tables.getLedgerEvent() + " (external_id);\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getLedgerEvent() + "_TYPE_INDEX\n" +
            " ON " + tables.getLedgerEvent() + " (ledger_event_type);\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getLedgerEvent() + "_DATE_INDEX\n" +
            " ON " + tables.getLedgerEvent() + " (ledger_event_date);")
        .build();
  }
  
  /**
   * Adds a foreign key from ledger_id to the ledger table's id, so both createTable scripts must
   * run first. There is no IF NOT EXISTS, so a second run fails because the named constraint
   * already exists.
   */
  public ThenaSqlClient.Sql createConstraints() {
    return ImmutableSql.builder()
        .value(
            "ALTER TABLE " + tables.getLedgerEvent() + " ADD CONSTRAINT fk_ledger_event_ledger\n" +
            " FOREIGN KEY (ledger_id) REFERENCES " + tables.getLedger() + "(id);")
        .build();
  }

  /**
   * CASCADE also drops objects that depend on this table.
   */
  public ThenaSqlClient.Sql dropTable() {
    return ImmutableSql.builder()
        .value("DROP TABLE IF EXISTS " + tables.getLedgerEvent() + " CASCADE;")
        .build();
  }
}
