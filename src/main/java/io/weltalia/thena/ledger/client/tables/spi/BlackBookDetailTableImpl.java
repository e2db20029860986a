/*
 * Produces the statements that read, insert, create, constrain and drop black book detail rows, as
 * values a caller runs later. Each read selects the detail columns plus the created_at of the
 * commit that created the row, and maps rows with BlackBookDetailMapper. An insert is one
 * statement with one tuple per entity. Every table name comes from BbTableNames. The schema
 * statements have an order: createTable first, then createConstraints once the black book table
 * exists, and dropTable to undo them.
 */
package io.weltalia.thena.ledger.client.tables.spi;

import io.weltalia.thena.datasource.ImmutableSql;
import io.weltalia.thena.datasource.ImmutableSqlTuple;
import io.weltalia.thena.datasource.ImmutableSqlTupleList;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlDataSourceErrorHandler;
import io.weltalia.thena.ledger.client.entities.BlackBookDetail;
import io.weltalia.thena.ledger.client.tables.BlackBookDetailTable;
import io.weltalia.thena.ledger.client.tables.LedgerTableFilter;
import io.vertx.mutiny.sqlclient.Tuple;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

/**
 * Builds SQL statements for the black book detail table and runs none of them.
 */
@Slf4j
@Value
@AllArgsConstructor
public class BlackBookDetailTableImpl implements BlackBookDetailTable {
  /**
   * Names are spliced into the SQL text rather than bound as parameters, because PostgreSQL binds
   * only values, never table names.
   */
  private final BbTableNames tables;
  private final ThenaSqlDataSource dataSource;
  private final ThenaSqlDataSourceErrorHandler errorHandler;

  public BlackBookDetailTableImpl(BbTableNames tables, ThenaSqlDataSource dataSource) {
    this.tables = tables;
    this.dataSource = dataSource;
    this.errorHandler = dataSource.getErrorHandler();
  }

  @Override
  public ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter) {
    // The black book and ledger joins only bring those aliases into scope for the filter.
    final var sqlBuilder = new LedgerTableFilter.SQL();
    // The tenant and the filter go to LedgerTableFilter.SQL with a select that has no WHERE or
    // ORDER BY of its own, so which rows come back and in what order depends on what the builder
    // returns. Only black_book_detail.* and created_at are selected, so the extra joins add no
    // columns to the mapped row.
    final var baseSql = sqlBuilder.apply(dataSource.getTenant(),
        "SELECT black_book_detail.*,\n" +
        " created_commit.created_at as created_at\n" +
        " FROM " + tables.getBlackBookDetail() + " black_book_detail\n" +
        " LEFT JOIN " + tables.getCommit() + " created_commit ON black_book_detail.created_commit_id = created_commit.commit_id\n" +
        " LEFT JOIN " + tables.getBlackBook() + " black_book ON black_book_detail.black_book_id = black_book.id\n" +
        " LEFT JOIN " + tables.getLedger() + " ledger ON black_book.ledger_id = ledger.id",
        filter);
    // The builder's text and props are copied unchanged; only the row mapper is added here.
    return ImmutableSqlTuple.builder()
        .value(baseSql.getValue())
        .props(baseSql.getProps())
        .rowMapper(new BlackBookDetailMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.Sql findAll() {
    // Newest detail_date first. Because the commit join is a LEFT JOIN, a detail whose
    // created_commit_id has no commit row is still listed, with created_at null. createConstraints
    // puts no key on created_commit_id.
    return ImmutableSql.builder()
        .value("SELECT black_book_detail.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getBlackBookDetail() + " black_book_detail\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON black_book_detail.created_commit_id = created_commit.commit_id\n" +
            " ORDER BY detail_date DESC")
        .rowMapper(new BlackBookDetailMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple findAllByBlackBookId(String blackBookId) {
    // Unlike findAll, the details of one black book come oldest first. The bare black_book_id and
    // detail_date are not ambiguous, since the joined commit table has no such columns.
    return ImmutableSqlTuple.builder()
        .value("SELECT black_book_detail.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getBlackBookDetail() + " black_book_detail\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON black_book_detail.created_commit_id = created_commit.commit_id\n" +
            " WHERE black_book_id = $1\n" +
            " ORDER BY detail_date ASC")
        .props(Tuple.of(blackBookId))
        .rowMapper(new BlackBookDetailMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple getById(String detailId) {
    // Matches at most one row, since id is the primary key.
    return ImmutableSqlTuple.builder()
        .value("SELECT black_book_detail.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getBlackBookDetail() + " black_book_detail\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON black_book_detail.created_commit_id = created_commit.commit_id\n" +
            " WHERE id = $1")
        .props(Tuple.of(detailId))
        .rowMapper(new BlackBookDetailMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple findByExternalId(String externalId) {
    // external_id is indexed but not unique, so one value can match several details.
    return ImmutableSqlTuple.builder()
        .value("SELECT black_book_detail.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getBlackBookDetail() + " black_book_detail\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON black_book_detail.created_commit_id = created_commit.commit_id\n" +
            " WHERE external_id = $1")
        .props(Tuple.of(externalId))
        .rowMapper(new BlackBookDetailMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTupleList insertMany(List<BlackBookDetail> details) {
    // The mapper turns each entity into a tuple whose element n binds to $n. The column list below
    // and BlackBookDetailInsertMapper must therefore keep the same order.
    final var mapper = new BlackBookDetailInsertMapper();
    // An empty list gives empty props, which Execute.apply answers with a null item without
    // running anything. Once the foreign key exists, a detail whose black book isn't stored yet
    // fails the whole batch, so black books go in first.
    return ImmutableSqlTupleList.builder()
        .value("INSERT INTO " + tables.getBlackBookDetail() + "\n" +
            " (id, black_book_id, external_id, detail_type, detail_sub_type,\n" +
            " detail_description, detail_date, detail_amount, created_commit_id)\n" +
            " VALUES($1, $2, $3, $4, $5, $6, $7, $8, $9)")
        .props(details.stream().map(mapper::apply).collect(Collectors.toList()))
        .build();
  }

  public ThenaSqlClient.Sql createTable() {
    // This string holds several statements, which PostgreSQL accepts only as a simple query, not a
    // prepared one. IF NOT EXISTS makes reruns harmless, but an existing table is left as it is
    // even if its columns differ. Under DECIMAL(15,2), 100.005 is stored as 100.01, and more than
    // 13 digits before the point is an error.
    return ImmutableSql.builder()
        .value("CREATE TABLE IF NOT EXISTS " + tables.getBlackBookDetail() + "\n" +
            " (\n" +
            " id UUID PRIMARY KEY,\n" +
            " black_book_id UUID NOT NULL,\n" +
            " external_id VARCHAR(255) NOT NULL,\n" +
            " detail_type VARCHAR(100) NOT NULL,\n" +
            " detail_sub_type VARCHAR(100),\n" +
            " detail_description TEXT,\n" +
            " detail_date DATE NOT NULL,\n" +
            " detail_amount DECIMAL(15,2) NOT NULL,\n" +
            " created_commit_id UUID NOT NULL\n" +
            " );\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getBlackBookDetail() + "_BLACK_BOOK_INDEX\n" +
            " ON " + tables.getBlackBookDetail() + " (black_book_id);\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getBlackBookDetail() + "_EXTERNAL_INDEX\n" +
            " ON " + tables.getBlackBookDetail() + " (external_id);")
        .build();
  }

  /**
   * Run after the black book table exists. Not guarded by IF NOT EXISTS, so it runs only once per
   * schema.
   */
  public ThenaSqlClient.Sql createConstraints() {
    // Adding the key checks the rows already stored, so any detail whose black_book_id has no
    // black book makes the ALTER fail.
    return ImmutableSql.builder()
        .value("ALTER TABLE " + tables.getBlackBookDetail() + " ADD CONSTRAINT fk_black_book_detail_black_book\n" +
            " FOREIGN KEY (black_book_id) REFERENCES " + tables.getBlackBook() + "(id);")
        .build();
  }

  public ThenaSqlClient.Sql dropTable() {
    // IF EXISTS lets this run on a schema that was never created; the table's indexes and its
    // foreign key are dropped with it.
    return ImmutableSql.builder()
        .value("DROP TABLE IF EXISTS " + tables.getBlackBookDetail() + " CASCADE;")
        .build();
  }
}
