/*
 * Builds the SQL for the ledger table without running it: filtered, listed and keyed selects,
 * batched inserts and updates, and scripts to create and drop the table. Table names are read from
 * BbTableNames on each call. Every select joins the commit table three times under different
 * aliases to expose when the ledger was created, last updated and last had its tree updated, and
 * maps rows with LedgerMapper. Inserts and updates send one SQL text with one parameter tuple per
 * ledger.
 */
package io.weltalia.thena.ledger.client.tables.spi;

import io.weltalia.thena.datasource.ImmutableSql;
import io.weltalia.thena.datasource.ImmutableSqlTuple;
import io.weltalia.thena.datasource.ImmutableSqlTupleList;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlDataSourceErrorHandler;
import io.weltalia.thena.ledger.client.entities.Ledger;
import io.weltalia.thena.ledger.client.tables.LedgerTable;
import io.weltalia.thena.ledger.client.tables.LedgerTableFilter;
import io.vertx.mutiny.sqlclient.Tuple;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@AllArgsConstructor
@lombok.Value
public class LedgerTableImpl implements LedgerTable {
  private final BbTableNames tables;
  private final ThenaSqlDataSource dataSource;
  private final ThenaSqlDataSourceErrorHandler errorHandler;

  /**
   * Builds the same way as the event table: the error handler is taken from the data source.
   */
  public LedgerTableImpl(BbTableNames tables, ThenaSqlDataSource dataSource) {
    this.tables = tables;
    this.dataSource = dataSource;
    this.errorHandler = dataSource.getErrorHandler();
  }
  
  @Override
  public ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter) {
    final var sqlBuilder = new LedgerTableFilter.SQL();
    // Three LEFT JOINs hit the same commit table through different id columns: commit_id gives
    // updated_at, created_commit_id gives created_at, and updated_tree_commit_id gives
    // updated_tree_at. A missing commit row leaves only that one timestamp null and keeps the
    // ledger row. The tenant and filter go to the shared LedgerTableFilter.SQL builder.
    final var baseSql = sqlBuilder.apply(dataSource.getTenant(), 
        "SELECT ledger.*,\n" +
        " updated_commit.created_at as updated_at,\n" +
        " created_commit.created_at as created_at,\n" +
        " updated_tree_commit.created_at as updated_tree_at\n" +
        " FROM " + tables.getLedger() + " ledger\n" +
        " LEFT JOIN " + tables.getCommit() + " updated_commit ON ledger.commit_id = updated_commit.commit_id\n" +
        " LEFT JOIN " + tables.getCommit() + " created_commit ON ledger.created_commit_id = created_commit.commit_id\n" +
        " LEFT JOIN " + tables.getCommit() + " updated_tree_commit ON ledger.updated_tree_commit_id = updated_tree_commit.commit_id"
    , filter);
    // Rewrites brace tokens to the configured names, ignoring case. The closing brace in each
    // pattern keeps {ledger} from matching inside {ledger_event} and {settlement} from matching
    // inside {settlement_payment}, so the order of these calls does not matter.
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
    
    // Bound parameters from the builder pass through untouched, since only brace tokens were
    // rewritten.
    return ImmutableSqlTuple.builder()
        .value(sqlValue)
        .props(baseSql.getProps())
        .rowMapper(new LedgerMapper())
        .build();
  }

  /**
   * Takes no parameters, so it returns a plain Sql, sorted by ledger_name ascending.
   */
  @Override
  public ThenaSqlClient.Sql findAll() {
    return ImmutableSql.builder()
        .value(
            "SELECT ledger.*,\n" +
            " updated_commit.created_at as updated_at,\n" +
            " created_commit.created_at as created_at,\n" +
            " updated_tree_commit.created_at as updated_tree_at\n" +
            " FROM " + tables.getLedger() + " ledger\n" +
            " LEFT JOIN " + tables.getCommit() + " updated_commit ON ledger.commit_id = updated_commit.commit_id\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON ledger.created_commit_id = created_commit.commit_id\n" +
            " LEFT JOIN " + tables.getCommit() + " updated_tree_commit ON ledger.updated_tree_commit_id = updated_tree_commit.commit_id\n" +
            " ORDER BY ledger_name ASC")
        .rowMapper(new LedgerMapper())
        .build();
  }

  /**
   * The one argument matches either the text form of the UUID id or the external id, so a ledger
   * can be fetched by either. If a value equals one ledger's id and another ledger's external_id,
   * both rows are returned.
   */
  @Override
  public ThenaSqlClient.SqlTuple getById(String ledgerId) {
    return ImmutableSqlTuple.builder()
        .value(
            "SELECT ledger.*,\n" +
            " updated_commit.created_at as updated_at,\n" +
            " created_commit.created_at as created_at,\n" +
            " updated_tree_commit.created_at as updated_tree_at\n" +
            " FROM " + tables.getLedger() + " ledger\n" +
            " LEFT JOIN " + tables.getCommit() + " updated_commit ON ledger.commit_id = updated_commit.commit_id\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON ledger.created_commit_id = created_commit.commit_id\n" +
            " LEFT JOIN " + tables.getCommit() + " updated_tree_commit ON ledger.updated_tree_commit_id = updated_tree_commit.commit_id\n" +
            " WHERE id::text = $1 or external_id = $1")
        .props(Tuple.of(ledgerId))
        .rowMapper(new LedgerMapper())
        .build();
  }

  /**
   * LedgerInsertMapper must emit eight values in the listed column order. The table has no
   * timestamp columns; those come from the commit joins.
   */
  @Override
  public ThenaSqlClient.SqlTupleList insertMany(List<Ledger> ledgers) {
    final var mapper = new LedgerInsertMapper();
    return ImmutableSqlTupleList.builder()
        .value(
            "INSERT INTO " + tables.getLedger() + "\n" +
            " (id, external_id, ledger_name, ledger_description, current_black_book_id, commit_id, created_commit_id, updated_tree_commit_id)\n" +
            " VALUES($1, $2, $3, $4, $5, $6, $7, $8)")
        .props(ledgers.stream().map(mapper::apply).collect(Collectors.toList()))
        .build();
  }

  /**
   * Only $7 selects the row, so LedgerUpdateMapper must put the ledger id last, after the six SET
   * values. created_commit_id is not in SET, so this statement never changes a ledger's creation
   * commit. A ledger whose id is not in the table updates no row.
   */
  @Override
  public ThenaSqlClient.SqlTupleList updateMany(List<Ledger> ledgers) {
    final var mapper = new LedgerUpdateMapper();
    return ImmutableSqlTupleList.builder()
        .value(
            "UPDATE " + tables.getLedger() + "\n" +
            " SET external_id = $1, ledger_name = $2, ledger_description = $3, current_black_book_id = $4, commit_id = $5, updated_tree_commit_id = $6\n" +
            " WHERE id = $7")
        .props(ledgers.stream().map(mapper::apply).collect(Collectors.toList()))
        .build();
  }

  /**
   * current_black_book_id is the only UUID column that may be null. Each index name is the table
   * name plus a suffix, e.g. a table t_ledger gets t_ledger_EXTERNAL_INDEX. No foreign key is
   * declared here; the event table's createConstraints adds one that points at this table's id.
   */
  public ThenaSqlClient.Sql createTable() {
    return ImmutableSql.builder()
        .value(
            "CREATE TABLE IF NOT EXISTS " + tables.getLedger() + "\n" +
            " (\n" +
            " id UUID PRIMARY KEY,\n" +
            " external_id VARCHAR(255) NOT NULL,\n" +
            " ledger_name VARCHAR(255) NOT NULL,\n" +
            " ledger_description TEXT,\n" +
            " current_black_book_id UUID,\n" +
            " commit_id UUID NOT NULL,\n" +
            " created_commit_id UUID NOT NULL,\n" +
            " updated_tree_commit_id UUID NOT NULL\n" +
            " );\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getLedger() + "_EXTERNAL_INDEX\n" +
            " ON " + tables.getLedger() + " (external_id);\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getLedger() + "_CURRENT_BLACKBOOK_INDEX\n" +
            " ON " + tables.getLedger() + " (current_black_book_id);")
        .build();
  }

  /**
   * CASCADE also removes dependent objects, including the foreign key added by the event table's
   * constraint script.
   */
  public ThenaSqlClient.Sql dropTable() {
    return ImmutableSql.builder()
        .value("DROP TABLE IF EXISTS " + tables.getLedger() + " CASCADE;")
        .build();
  }
}
