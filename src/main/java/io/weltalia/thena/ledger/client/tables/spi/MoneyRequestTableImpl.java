/*
 * Builds, without running them, the PostgreSQL statements for the money request table. Reads
 * return SQL with positional parameters and a MoneyRequestMapper that turns rows into entities.
 * Writes return one statement with a list of tuples built by the insert or update mapper, and the
 * DDL methods return plain statements. Every physical table name is read from the injected
 * BbTableNames each time a statement is built. Each read joins the commit table twice: updated_at
 * comes from the row's commit_id and created_at from its created_commit_id. createTable must run
 * before createConstraints, which also needs the ledger and payment tables to exist.
 */
package io.weltalia.thena.ledger.client.tables.spi;

import io.weltalia.thena.datasource.ImmutableSql;
import io.weltalia.thena.datasource.ImmutableSqlTuple;
import io.weltalia.thena.datasource.ImmutableSqlTupleList;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlDataSourceErrorHandler;
import io.weltalia.thena.ledger.client.entities.MoneyRequest;
import io.weltalia.thena.ledger.client.tables.LedgerTableFilter;
import io.weltalia.thena.ledger.client.tables.MoneyRequestTable;
import io.vertx.mutiny.sqlclient.Tuple;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.extern.slf4j.Slf4j;

@Getter @AllArgsConstructor @ToString @EqualsAndHashCode
@Slf4j
public final class MoneyRequestTableImpl implements MoneyRequestTable {

  /**
   * Source of every physical table name placed into the SQL text; statements are rebuilt from it
   * on each call.
   */
  private final BbTableNames tables;
  /**
   * Supplies the tenant handed to the filter builder in findAllByFilter.
   */
  private final ThenaSqlDataSource dataSource;
  private final ThenaSqlDataSourceErrorHandler errorHandler;

  /**
   * Reads the error handler from the data source at construction, so dataSource must be non-null
   * here.
   */
  public MoneyRequestTableImpl(BbTableNames tables, ThenaSqlDataSource dataSource) {
    this.tables = tables;
    this.dataSource = dataSource;
    this.errorHandler = dataSource.getErrorHandler();
  }

  @Override
  public ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter) {
    // The filter builder takes the tenant, the unfiltered select and the filter, and returns the
    // final SQL text together with its parameters.
    var sqlBuilder = new LedgerTableFilter.SQL();
    // Ledger is joined under the alias ledger but none of its columns are selected, so it serves
    // only conditions the filter builder adds. The LEFT JOINs keep money requests whose commit
    // rows are missing, with null timestamps.
    var baseSql = sqlBuilder.apply(dataSource.getTenant(), 
      "SELECT money_request.*,\n" +
      " commit.created_at as updated_at,\n" +
      " created_commit.created_at as created_at\n" +
      " FROM " + tables.getMoneyRequest() + " money_request\n" +
      " LEFT JOIN " + tables.getCommit() + " commit ON money_request.commit_id = commit.commit_id\n" +
      " LEFT JOIN " + tables.getCommit() + " created_commit ON money_request.created_commit_id = created_commit.commit_id\n" +
      " LEFT JOIN " + tables.getLedger() + " ledger ON money_request.ledger_id = ledger.id",
      filter);
    
    // The base select uses concrete names, so any {name} placeholder here comes from text the
    // filter builder added. Each one is replaced case-insensitively by the configured name, e.g.
    // {Commit} and {COMMIT} both become tables.getCommit().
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
    // Each pattern needs the closing brace, so {commit} never matches inside {commit_tree} and
    // {ledger} never inside {ledger_event}; the order of these replacements does not change the
    // result.
    sqlValue = sqlValue.replaceAll("(?i)\\{commit\\}", tables.getCommit());
    sqlValue = sqlValue.replaceAll("(?i)\\{commit_tree\\}", tables.getCommitTree());
    
    // The filter builder's parameters are kept exactly as returned; only the SQL text was
    // rewritten.
    return ImmutableSqlTuple.builder()
        .value(sqlValue)
        .props(baseSql.getProps())
        .rowMapper(new MoneyRequestMapper())
        .build();
  }
  
  @Override
  public ThenaSqlClient.Sql findAll() {
    // Returns every row without parameters, earliest money_request_target_date first; rows with
    // the same date have no defined order.
    return ImmutableSql.builder()
        .value("SELECT money_request.*,\n" +
               " commit.created_at as updated_at,\n" +
               " created_commit.created_at as created_at\n" +
               " FROM " + tables.getMoneyRequest() + " money_request\n" +
               " LEFT JOIN " + tables.getCommit() + " commit ON money_request.commit_id = commit.commit_id\n" +
               " LEFT JOIN " + tables.getCommit() + " created_commit ON money_request.created_commit_id = created_commit.commit_id\n" +
               " ORDER BY money_request_target_date ASC")
        .rowMapper(new MoneyRequestMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple findAllByLedgerId(String ledgerId) {
    // Same select as findAll, narrowed to one ledger through $1 and keeping the ascending
    // target-date order.
    return ImmutableSqlTuple.builder()
        .value("SELECT money_request.*,\n" +
               " commit.created_at as updated_at,\n" +
               " created_commit.created_at as created_at\n" +
               " FROM " + tables.getMoneyRequest() + " money_request\n" +
               " LEFT JOIN " + tables.getCommit() + " commit ON money_request.commit_id = commit.commit_id\n" +
               " LEFT JOIN " + tables.getCommit() + " created_commit ON money_request.created_commit_id = created_commit.commit_id\n" +
               " WHERE ledger_id = $1\n" +
               " ORDER BY money_request_target_date ASC")
        .props(Tuple.of(ledgerId))
        .rowMapper(new MoneyRequestMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple findAllByStatus(String status) {
    // Matches the exact stored status text, which the column limits to 20 characters.
    return ImmutableSqlTuple.builder()
        .value("SELECT money_request.*,\n" +
               " commit.created_at as updated_at,\n" +
               " created_commit.created_at as created_at\n" +
               " FROM " + tables.getMoneyRequest() + " money_request\n" +
               " LEFT JOIN " + tables.getCommit() + " commit ON money_request.commit_id = commit.commit_id\n" +
               " LEFT JOIN " + tables.getCommit() + " created_commit ON money_request.created_commit_id = created_commit.commit_id\n" +
               " WHERE money_request_status = $1\n" +
               " ORDER BY money_request_target_date ASC")
        .props(Tuple.of(status))
        .rowMapper(new MoneyRequestMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple getById(String moneyRequestId) {
    // Looks up by primary key, so at most one money_request row matches; an unknown id yields no
    // rows.
    return ImmutableSqlTuple.builder()
        .value("SELECT money_request.*,\n" +
               " commit.created_at as updated_at,\n" +
               " created_commit.created_at as created_at\n" +
               " FROM " + tables.getMoneyRequest() + " money_request\n" +
               " LEFT JOIN " + tables.getCommit() + " commit ON money_request.commit_id = commit.commit_id\n" +
               " LEFT JOIN " + tables.getCommit() + " created_commit ON money_request.created_commit_id = created_commit.commit_id\n" +
               " WHERE id = $1")
        .props(Tuple.of(moneyRequestId))
        .rowMapper(new MoneyRequestMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple findByExternalId(String externalId) {
    // external_id is indexed but neither unique nor required, so several rows may come back. A
    // null argument matches nothing, because = never matches NULL in SQL.
    return ImmutableSqlTuple.builder()
        .value("SELECT money_request.*,\n" +
               " commit.created_at as updated_at,\n" +
               " created_commit.created_at as created_at\n" +
               " FROM " + tables.getMoneyRequest() + " money_request\n" +
               " LEFT JOIN " + tables.getCommit() + " commit ON money_request.commit_id = commit.commit_id\n" +
               " LEFT JOIN " + tables.getCommit() + " created_commit ON money_request.created_commit_id = created_commit.commit_id\n" +
               " WHERE external_id = $1")
        .props(Tuple.of(externalId))
        .rowMapper(new MoneyRequestMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTupleList insertMany(List<MoneyRequest> moneyRequests) {
    // One mapper turns each MoneyRequest into a 12-value tuple whose order must follow the column
    // list, from $1 id to $12 created_commit_id. An empty input list gives an empty tuple list.
    var mapper = new MoneyRequestInsertMapper();
    return ImmutableSqlTupleList.builder()
        .value("INSERT INTO " + tables.getMoneyRequest() + "\n " +
               "(id, ledger_id, external_id, payment_id, money_request_type, money_request_sub_type,\n" +
               " money_request_status, money_request_description, money_request_target_date,\n" +
               " money_request_amount, commit_id, created_commit_id)\n" +
               " VALUES($1, $2, $3, $4, $5, $6, $7, $8, $9, $10, $11, $12)")
        .props(moneyRequests.stream().map(mapper::apply).collect(Collectors.toList()))
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTupleList updateMany(List<MoneyRequest> moneyRequests) {
    var mapper = new MoneyRequestUpdateMapper();
    // The id is bound last as $11, so MoneyRequestUpdateMapper must put it at the end of each
    // tuple. created_commit_id is never updated, so created_at stays tied to the first commit
    // while commit_id, and with it updated_at, moves.
    return ImmutableSqlTupleList.builder()
        .value("UPDATE " + tables.getMoneyRequest() + "\n" +
               " SET ledger_id = $1, external_id = $2, payment_id = $3, money_request_type = $4, money_request_sub_type = $5,\n" +
               " money_request_status = $6, money_request_description = $7,\n" +
               " money_request_target_date = $8, money_request_amount = $9, commit_id = $10\n" +
               " WHERE id = $11")
        .props(moneyRequests.stream().map(mapper::apply).collect(Collectors.toList()))
        .build();
  }

  public ThenaSqlClient.Sql createTable() {
    // Creates the table and its five indexes in one multi-statement string. Index names are
    // prefixed with the table name so differently named table sets get distinct indexes, and IF
    // NOT EXISTS lets the script rerun. DECIMAL(15,2) allows 13 digits before the point, up to
    // 9999999999999.99.
    return ImmutableSql.builder()
        .value("CREATE TABLE IF NOT EXISTS " + tables.getMoneyRequest() + "\n" +
               " (\n" +
               " id UUID PRIMARY KEY,\n" +
               " ledger_id UUID NOT NULL,\n" +
               " external_id VARCHAR(255),\n" +
               " payment_id UUID,\n" +
               " money_request_type VARCHAR(100) NOT NULL,\n" +
               " money_request_target_date DATE NOT NULL,\n" +
               " money_request_status VARCHAR(20) NOT NULL,\n" +
               " money_request_amount DECIMAL(15,2) NOT NULL,\n" +
               " money_request_sub_type VARCHAR(100),\n" +
               " money_request_description TEXT,\n" +
               " commit_id UUID NOT NULL,\n" +
               " created_commit_id UUID NOT NULL\n" +
               " );\n" +
               " CREATE INDEX IF NOT EXISTS " + tables.getMoneyRequest() + "_LEDGER_INDEX\n" +
               " ON " + tables.getMoneyRequest() + " (ledger_id);\n" +
               " CREATE INDEX IF NOT EXISTS " + tables.getMoneyRequest() + "_EXTERNAL_INDEX\n" +
               " ON " + tables.getMoneyRequest() + " (external_id);\n" +
               " CREATE INDEX IF NOT EXISTS " + tables.getMoneyRequest() + "_PAYMENT_INDEX\n" +
               " ON " + tables.getMoneyRequest() + " (payment_id);\n" +
               " CREATE INDEX IF NOT EXISTS " + tables.getMoneyRequest() + "_STATUS_INDEX\n" +
               " ON " + tables.getMoneyRequest() + " (money_request_status);\n" +
               " CREATE INDEX IF NOT EXISTS " + tables.getMoneyRequest() + "_TARGET_DATE_INDEX\n" +
               " ON " + tables.getMoneyRequest() + " (money_request_target_date);")
        .build();
  }

  public ThenaSqlClient.Sql createConstraints() {
    // Kept apart from createTable so it can run once every referenced table exists. ADD CONSTRAINT
    // has no IF NOT EXISTS, so a second run on the same table fails on the existing constraint
    // name. A null payment_id is not checked against the payment table.
    return ImmutableSql.builder()
        .value("ALTER TABLE " + tables.getMoneyRequest() + " ADD CONSTRAINT fk_money_request_ledger\n" +
               " FOREIGN KEY (ledger_id) REFERENCES " + tables.getLedger() + "(id);\n" +
               " ALTER TABLE " + tables.getMoneyRequest() + " ADD CONSTRAINT fk_money_request_payment\n" +
               " FOREIGN KEY (payment_id) REFERENCES " + tables.getPayment() + "(id);")
        .build();
  }

  public ThenaSqlClient.Sql dropTable() {
    // CASCADE also drops objects that depend on this table, such as foreign keys that other tables
    // hold to it.
    return ImmutableSql.builder()
        .value("DROP TABLE IF EXISTS " + tables.getMoneyRequest() + " CASCADE;")
        .build();
  }
}
