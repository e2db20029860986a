/*
 * Builds, without running them, the PostgreSQL statements for the projection detail table: lookups
 * that join each row to the commit that created it, a batched insert, and the DDL to create,
 * constrain and drop the table. Every statement text is assembled from the physical names held in
 * BbTableNames, while caller-supplied values travel separately as $n bind parameters in a Tuple.
 * findAllByFilter is the only method that goes through LedgerTableFilter.SQL, then rewrites {name}
 * placeholders in its output to real table names. Schema setup needs createTable before
 * createConstraints, and the projection table must already exist for the foreign key.
 */
package io.weltalia.thena.ledger.client.tables.spi;

import io.weltalia.thena.datasource.ImmutableSql;
import io.weltalia.thena.datasource.ImmutableSqlTuple;
import io.weltalia.thena.datasource.ImmutableSqlTupleList;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlDataSourceErrorHandler;
import io.weltalia.thena.ledger.client.entities.ProjectionDetail;
import io.weltalia.thena.ledger.client.tables.LedgerTableFilter;
import io.weltalia.thena.ledger.client.tables.ProjectionDetailTable;
import io.vertx.mutiny.sqlclient.Tuple;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@Value
@AllArgsConstructor
public class ProjectionDetailTableImpl implements ProjectionDetailTable {
  /**
   * Source of every physical table name; names are concatenated into the SQL text rather than
   * bound, so each statement follows whatever naming this object returns.
   */
  private final BbTableNames tables;
  private final ThenaSqlDataSource dataSource;
  private final ThenaSqlDataSourceErrorHandler errorHandler;
  
  public ProjectionDetailTableImpl(BbTableNames tables, ThenaSqlDataSource dataSource) {
    this.tables = tables;
    this.dataSource = dataSource;
    this.errorHandler = dataSource.getErrorHandler();
  }

  @Override
  public ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter) {
    // The base query joins detail to projection and projection to ledger, so the text the filter
    // builder appends can refer to the projection and ledger aliases as well as projection_detail
    // and created_commit.
    final var sqlBuilder = new LedgerTableFilter.SQL();
    final var baseSql = sqlBuilder.apply(dataSource.getTenant(),  
        "SELECT projection_detail.*,\n" +
        " created_commit.created_at as created_at\n" +
        " FROM " + tables.getProjectionDetail() + " projection_detail\n" +
        " LEFT JOIN " + tables.getCommit() + " created_commit ON projection_detail.created_commit_id = created_commit.commit_id\n" +
        " LEFT JOIN " + tables.getProjection() + " projection ON projection_detail.projection_id = projection.id\n" +
        " LEFT JOIN " + tables.getLedger() + " ledger ON projection.ledger_id = ledger.id", 
        filter);
    
    // Each pattern is case-insensitive and requires both braces, so {Ledger} becomes the ledger
    // table name while {ledger} never matches inside {ledger_event}, which is why the order of
    // these replacements does not matter.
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
    
    // Only the SQL text is rewritten; the filter's bound values pass through unchanged, so the $n
    // markers in the text must still line up with baseSql's props.
    return ImmutableSqlTuple.builder()
        .value(sqlValue)
        .props(baseSql.getProps())
        .rowMapper(new ProjectionDetailMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.Sql findAll() {
    // Takes no parameters, so it yields a plain Sql instead of a SqlTuple; rows come back with the
    // latest detail_start_date first.
    return ImmutableSql.builder()
        .value("SELECT projection_detail.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getProjectionDetail() + " projection_detail\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON projection_detail.created_commit_id = created_commit.commit_id\n" +
            " ORDER BY detail_start_date DESC")
        .rowMapper(new ProjectionDetailMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple findAllByProjectionId(String projectionId) {
    // The LEFT JOIN keeps a detail even when no commit row matches, in which case created_at maps
    // as null; details are listed oldest start date first.
    return ImmutableSqlTuple.builder()
        .value("SELECT projection_detail.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getProjectionDetail() + " projection_detail\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON projection_detail.created_commit_id = created_commit.commit_id\n" +
            " WHERE projection_id = $1\n" +
            " ORDER BY detail_start_date ASC")
        .props(Tuple.of(projectionId))
        .rowMapper(new ProjectionDetailMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple getById(String detailId) {
    // id is the primary key, so this returns zero or one row.
    return ImmutableSqlTuple.builder()
        .value("SELECT projection_detail.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getProjectionDetail() + " projection_detail\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON projection_detail.created_commit_id = created_commit.commit_id\n" +
            " WHERE id = $1")
        .props(Tuple.of(detailId))
        .rowMapper(new ProjectionDetailMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple findByExternalId(String externalId) {
    // external_id is indexed but not declared unique, so this can return more than one row.
    return ImmutableSqlTuple.builder()
        .value("SELECT projection_detail.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getProjectionDetail() + " projection_detail\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON projection_detail.created_commit_id = created_commit.commit_id\n" +
            " WHERE external_id = $1")
        .props(Tuple.of(externalId))
        .rowMapper(new ProjectionDetailMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTupleList insertMany(List<ProjectionDetail> details) {
    final var mapper = new ProjectionDetailInsertMapper();
    // One statement text is shared by the whole batch, with one tuple per detail; the mapper must
    // emit its 13 values in exactly the column order listed here, which differs from the table's
    // declared column order.
    return ImmutableSqlTupleList.builder()
        .value("INSERT INTO " + tables.getProjectionDetail() + "\n" +
            " (id, projection_id, external_id, detail_type, detail_sub_type,\n" +
            " detail_description, target_id, detail_start_date, detail_end_date,\n" +
            " detail_amount, detail_formula, detail_body, created_commit_id)\n" +
            " VALUES($1, $2, $3, $4, $5, $6, $7, $8, $9, $10, $11, $12, $13)")
        .props(details.stream().map(mapper::apply).collect(Collectors.toList()))
        .build();
  }

  public ThenaSqlClient.Sql createTable() {
    // Table and four indexes are created in one multi-statement string; IF NOT EXISTS on each lets
    // it run again harmlessly, and index names are the table name plus a suffix. DECIMAL(15,2)
    // allows 13 integer digits and rounds to cents, so 1234.567 is stored as 1234.57.
    return ImmutableSql.builder().value(
        "CREATE TABLE IF NOT EXISTS " + tables.getProjectionDetail() + "\n" +
            " (\n" +
            " id UUID PRIMARY KEY,\n" +
            " projection_id UUID NOT NULL,\n" +
            " external_id VARCHAR(255) NOT NULL,\n" +
            " target_id VARCHAR(255),\n" +
            " detail_type VARCHAR(100) NOT NULL,\n" +
            " detail_sub_type VARCHAR(100),\n" +
            " detail_description TEXT,\n" +
            " detail_start_date DATE NOT NULL,\n" +
            " detail_end_date DATE NOT NULL,\n" +
            " detail_amount DECIMAL(15,2) NOT NULL,\n" +
            " detail_formula VARCHAR(255),\n" +
            " detail_body JSONB,\n" +
            " created_commit_id UUID NOT NULL\n" +
            " );\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getProjectionDetail() + "_PROJECTION_INDEX\n" +
            " ON " + tables.getProjectionDetail() + " (projection_id);\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getProjectionDetail() + "_EXTERNAL_INDEX\n" +
            " ON " + tables.getProjectionDetail() + " (external_id);\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getProjectionDetail() + "_TARGET_INDEX\n" +
            " ON " + tables.getProjectionDetail() + " (target_id);\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getProjectionDetail() + "_DATE_RANGE_INDEX\n" +
            " ON " + tables.getProjectionDetail() + " (detail_start_date, detail_end_date);")
        .build();
  }

  public ThenaSqlClient.Sql createConstraints() {
    // Kept apart from createTable so it can run once the projection table exists; the constraint
    // has no IF NOT EXISTS, so a second run fails on the duplicate name.
    return ImmutableSql.builder().value(
        "ALTER TABLE " + tables.getProjectionDetail() + " ADD CONSTRAINT fk_projection_detail_projection\n" +
        " FOREIGN KEY (projection_id) REFERENCES " + tables.getProjection() + "(id);")
        .build();
  }

  public ThenaSqlClient.Sql dropTable() {
    // CASCADE also removes objects that depend on this table.
    return ImmutableSql.builder()
        .value("DROP TABLE IF EXISTS " + tables.getProjectionDetail() + " CASCADE;")
        .build();
  }
}
