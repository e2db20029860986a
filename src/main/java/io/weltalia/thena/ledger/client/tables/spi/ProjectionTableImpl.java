/*
 * Builds, without executing them, the PostgreSQL statements for the projection table: reads that
 * attach the creating commit's timestamp, a batched insert, and the create, constraint and drop
 * DDL. All SQL text is built by concatenating names from BbTableNames, and caller values are
 * passed only as $n bind parameters. findAllByFilter hands a base query to LedgerTableFilter.SQL
 * and then swaps {name} placeholders in the result for real table names. The ledger table must
 * exist before createConstraints runs, and the projection detail table's foreign key points at
 * this table.
 */
package io.weltalia.thena.ledger.client.tables.spi;

import io.weltalia.thena.datasource.ImmutableSql;
import io.weltalia.thena.datasource.ImmutableSqlTuple;
import io.weltalia.thena.datasource.ImmutableSqlTupleList;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlDataSourceErrorHandler;
import io.weltalia.thena.ledger.client.entities.Projection;
import io.weltalia.thena.ledger.client.tables.LedgerTableFilter;
import io.weltalia.thena.ledger.client.tables.ProjectionTable;
import io.vertx.mutiny.sqlclient.Tuple;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@Value
@AllArgsConstructor
public class ProjectionTableImpl implements ProjectionTable {
  /**
   * Gives the physical name of every table the statements touch, including the placeholder targets
   * in findAllByFilter.
   */
  private final BbTableNames tables;
  private final ThenaSqlDataSource dataSource;
  private final ThenaSqlDataSourceErrorHandler errorHandler;
  
  public ProjectionTableImpl(BbTableNames tables, ThenaSqlDataSource dataSource) {
    this.tables = tables;
    this.dataSource = dataSource;
    this.errorHandler = dataSource.getErrorHandler();
  }

  @Override
  public ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter) {
    // The base query exposes the projection, created_commit and ledger aliases so the filter's
    // appended conditions can use them.
    final var sqlBuilder = new LedgerTableFilter.SQL();
    final var baseSql = sqlBuilder.apply(dataSource.getTenant(),  
        "SELECT projection.*,\n" +
        " created_commit.created_at as created_at\n" +
        " FROM " + tables.getProjection() + " projection\n" +
        " LEFT JOIN " + tables.getCommit() + " created_commit ON projection.created_commit_id = created_commit.commit_id\n" +
        " LEFT JOIN " + tables.getLedger() + " ledger ON projection.ledger_id = ledger.id", 
        filter);
    
    // Each {name} match ignores case and needs both braces, so {commit} leaves {commit_tree}
    // untouched; a placeholder with no entry here stays in the text as written.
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
    
    // The filter's bound values are reused untouched, since substitution edits only table names
    // and never the $n markers.
    return ImmutableSqlTuple.builder()
        .value(sqlValue)
        .props(baseSql.getProps())
        .rowMapper(new ProjectionMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.Sql findAll() {
    // No bind values, hence a plain Sql; projections come back earliest target date first.
    return ImmutableSql.builder()
        .value("SELECT projection.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getProjection() + " projection\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON projection.created_commit_id = created_commit.commit_id\n" +
            " ORDER BY projection_target_date ASC")
        .rowMapper(new ProjectionMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple findAllByLedgerId(String ledgerId) {
    // Projections without a matching commit row are still returned, with created_at mapped as
    // null.
    return ImmutableSqlTuple.builder()
        .value("SELECT projection.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getProjection() + " projection\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON projection.created_commit_id = created_commit.commit_id\n" +
            " WHERE ledger_id = $1\n" +
            " ORDER BY projection_target_date ASC")
        .props(Tuple.of(ledgerId))
        .rowMapper(new ProjectionMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple getById(String projectionId) {
    // id is the primary key, so at most one row matches.
    return ImmutableSqlTuple.builder()
        .value("SELECT projection.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getProjection() + " projection\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON projection.created_commit_id = created_commit.commit_id\n" +
            " WHERE id = $1")
        .props(Tuple.of(projectionId))
        .rowMapper(new ProjectionMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple findByExternalId(String externalId) {
    // external_id carries an index but no uniqueness rule, so several projections may share one.
    return ImmutableSqlTuple.builder()
        .value("SELECT projection.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getProjection() + " projection\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON projection.created_commit_id = created_commit.commit_id\n" +
            " WHERE external_id = $1")
        .props(Tuple.of(externalId))
        .rowMapper(new ProjectionMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTupleList insertMany(List<Projection> projections) {
    final var mapper = new ProjectionInsertMapper();
    // All projections share this text and each becomes one tuple; the insert mapper must produce
    // its 11 values in this exact column order.
    return ImmutableSqlTupleList.builder()
        .value("INSERT INTO " + tables.getProjection() + "\n" +
            " (id, ledger_id, external_id, projection_type, projection_sub_type,\n" +
            " projection_description, projection_target_date, projection_start_date, projection_end_date,\n" +
            " projection_amount, created_commit_id)\n" +
            " VALUES($1, $2, $3, $4, $5, $6, $7, $8, $9, $10, $11)")
        .props(projections.stream().map(mapper::apply).collect(Collectors.toList()))
        .build();
  }

  public ThenaSqlClient.Sql createTable() {
    // Creates the table plus four indexes in one string, each guarded by IF NOT EXISTS so repeated
    // setup does nothing new. DECIMAL(15,2) keeps two decimal places, so 99.999 is stored as
    // 100.00.
    return ImmutableSql.builder().value(
        "CREATE TABLE IF NOT EXISTS " + tables.getProjection() + "\n" +
            " (\n" +
            " id UUID PRIMARY KEY,\n" +
            " ledger_id UUID NOT NULL,\n" +
            " external_id VARCHAR(255) NOT NULL,\n" +
            " projection_type VARCHAR(100) NOT NULL,\n" +
            " projection_sub_type VARCHAR(100),\n" +
            " projection_description TEXT,\n" +
            " projection_target_date DATE NOT NULL,\n" +
            " projection_start_date DATE NOT NULL,\n" +
            " projection_end_date DATE NOT NULL,\n" +
            " projection_amount DECIMAL(15,2) NOT NULL,\n" +
            " created_commit_id UUID NOT NULL\n" +
            " );\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getProjection() + "_LEDGER_INDEX\n" +
            " ON " + tables.getProjection() + " (ledger_id);\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getProjection() + "_EXTERNAL_INDEX\n" +
            " ON " + tables.getProjection() + " (external_id);\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getProjection() + "_TARGET_DATE_INDEX\n" +
            " ON " + tables.getProjection() + " (projection_target_date);\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getProjection() + "_DATE_RANGE_INDEX\n" +
            " ON " + tables.getProjection() + " (projection_start_date, projection_end_date);")
        .build();
  }

  public ThenaSqlClient.Sql createConstraints() {
    // Needs the ledger table to exist; lacking IF NOT EXISTS, running it again fails because
    // fk_projection_ledger already exists.
    return ImmutableSql.builder().value(
        "ALTER TABLE " + tables.getProjection() + " ADD CONSTRAINT fk_projection_ledger\n" +
        " FOREIGN KEY (ledger_id) REFERENCES " + tables.getLedger() + "(id);")
        .build();
  }

  public ThenaSqlClient.Sql dropTable() {
    // CASCADE also drops dependent objects such as the projection detail table's foreign key to
    // this table, but not the detail table itself.
    return ImmutableSql.builder()
        .value("DROP TABLE IF EXISTS " + tables.getProjection() + " CASCADE;")
        .build();
  }
}
