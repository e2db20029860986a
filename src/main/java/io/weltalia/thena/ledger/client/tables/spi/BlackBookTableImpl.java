/*
 * Produces the read, insert and schema statements for black book rows without running them. Reads
 * pair each book with the created_at of the commit that made it and map rows through
 * BlackBookMapper. Filtered reads hand a base select to LedgerTableFilter.SQL together with the
 * data source's tenant. A book belongs to a ledger through ledger_id, and the detail table points
 * back at books. For that reason its constraint has to follow the ledger table, and dropping it
 * removes the details' key.
 */
package io.weltalia.thena.ledger.client.tables.spi;

import io.weltalia.thena.datasource.ImmutableSql;
import io.weltalia.thena.datasource.ImmutableSqlTuple;
import io.weltalia.thena.datasource.ImmutableSqlTupleList;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlDataSourceErrorHandler;
import io.weltalia.thena.ledger.client.entities.BlackBook;
import io.weltalia.thena.ledger.client.tables.BlackBookTable;
import io.weltalia.thena.ledger.client.tables.LedgerTableFilter;
import io.vertx.mutiny.sqlclient.Tuple;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

/**
 * Builds SQL statements for the black book table and runs none of them.
 */
@Slf4j
@Value
@AllArgsConstructor
public class BlackBookTableImpl implements BlackBookTable {
  /**
   * Table names are concatenated into the SQL text, since PostgreSQL binds only values, never
   * identifiers.
   */
  private final BbTableNames tables;
  private final ThenaSqlDataSource dataSource;
  private final ThenaSqlDataSourceErrorHandler errorHandler;

  /**
   * Reads the error handler off the data source; the Lombok three-argument constructor remains for
   * callers that supply their own handler.
   */
  public BlackBookTableImpl(BbTableNames tables, ThenaSqlDataSource dataSource) {
    this.tables = tables;
    this.dataSource = dataSource;
    this.errorHandler = dataSource.getErrorHandler();
  }

  @Override
  public ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter) {
    final var sqlBuilder = new LedgerTableFilter.SQL();
    // Only the ledger is joined for the filter. Selecting black_book.* keeps the ledger's columns
    // out of the mapped row, and the base select carries no WHERE or ORDER BY of its own.
    final var baseSql = sqlBuilder.apply(dataSource.getTenant(),
        "SELECT black_book.*,\n" +
        " created_commit.created_at as created_at\n" +
        " FROM " + tables.getBlackBook() + " black_book\n" +
        " LEFT JOIN " + tables.getCommit() + " created_commit ON black_book.created_commit_id = created_commit.commit_id\n" +
        " LEFT JOIN " + tables.getLedger() + " ledger ON black_book.ledger_id = ledger.id",
        filter);
    return ImmutableSqlTuple.builder()
        .value(baseSql.getValue())
        .props(baseSql.getProps())
        .rowMapper(new BlackBookMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.Sql findAll() {
    // Newest book_date first; books on the same date come in no set order.
    return ImmutableSql.builder()
        .value("SELECT black_book.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getBlackBook() + " black_book\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON black_book.created_commit_id = created_commit.commit_id\n" +
            " ORDER BY book_date DESC")
        .rowMapper(new BlackBookMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple findAllByLedgerId(String ledgerId) {
    // Also newest first, unlike the detail table's per-book list. The bare ledger_id is not
    // ambiguous, because the commit table names its column commit_ledger_id.
    return ImmutableSqlTuple.builder()
        .value("SELECT black_book.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getBlackBook() + " black_book\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON black_book.created_commit_id = created_commit.commit_id\n" +
            " WHERE ledger_id = $1\n" +
            " ORDER BY book_date DESC")
        .props(Tuple.of(ledgerId))
        .rowMapper(new BlackBookMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple getById(String blackBookId) {
    return ImmutableSqlTuple.builder()
        .value("SELECT black_book.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getBlackBook() + " black_book\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON black_book.created_commit_id = created_commit.commit_id\n" +
            " WHERE id = $1")
        .props(Tuple.of(blackBookId))
        .rowMapper(new BlackBookMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple findByExternalId(String externalId) {
    // external_id may be NULL and is not unique. A book stored without one never matches, since =
    // against NULL is never true, and one value can match several books.
    return ImmutableSqlTuple.builder()
        .value("SELECT black_book.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getBlackBook() + " black_book\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON black_book.created_commit_id = created_commit.commit_id\n" +
            " WHERE external_id = $1")
        .props(Tuple.of(externalId))
        .rowMapper(new BlackBookMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTupleList insertMany(List<BlackBook> blackBooks) {
    final var mapper = new BlackBookInsertMapper();
    // Thirteen columns are bound by position to the thirteen tuple elements from
    // BlackBookInsertMapper, so reordering either side shifts values into the wrong columns. An
    // empty list makes an empty batch, which Execute.apply skips. With fk_black_book_ledger in
    // place, each book's ledger must already be stored.
    return ImmutableSqlTupleList.builder()
        .value("INSERT INTO " + tables.getBlackBook() + "\n" +
            " (id, ledger_id, external_id, parent_black_book_id, book_type, book_sub_type,\n" +
            " book_description, book_date, book_amount, book_delta_amount,\n" +
            " book_inflow_amount, book_outflow_amount, created_commit_id)\n" +
            " VALUES($1, $2, $3, $4, $5, $6, $7, $8, $9, $10, $11, $12, $13)")
        .props(blackBooks.stream().map(mapper::apply).collect(Collectors.toList()))
        .build();
  }

  public ThenaSqlClient.Sql createTable() {
    // parent_black_book_id gets no foreign key, so a parent reference is never checked. The
    // amounts are DECIMAL(15,2), so 25.505 is stored as 25.51. Only book_amount is required; the
    // delta, inflow and outflow amounts may be null.
    return ImmutableSql.builder()
        .value("CREATE TABLE IF NOT EXISTS " + tables.getBlackBook() + "\n" +
            " (\n" +
            " id UUID PRIMARY KEY,\n" +
            " ledger_id UUID NOT NULL,\n" +
            " external_id VARCHAR(255),\n" +
            " parent_black_book_id UUID,\n" +
            " book_type VARCHAR(100) NOT NULL,\n" +
            " book_sub_type VARCHAR(100),\n" +
            " book_description TEXT,\n" +
            " book_date DATE NOT NULL,\n" +
            " book_amount DECIMAL(15,2) NOT NULL,\n" +
            " book_delta_amount DECIMAL(15,2),\n" +
            " book_inflow_amount DECIMAL(15,2),\n" +
            " book_outflow_amount DECIMAL(15,2),\n" +
            " created_commit_id UUID NOT NULL\n" +
            " );\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getBlackBook() + "_LEDGER_INDEX\n" +
            " ON " + tables.getBlackBook() + " (ledger_id);\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getBlackBook() + "_EXTERNAL_INDEX\n" +
            " ON " + tables.getBlackBook() + " (external_id);\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getBlackBook() + "_DATE_INDEX\n" +
            " ON " + tables.getBlackBook() + " (book_date);")
        .build();
  }

  /**
   * Run after the ledger table exists. Not guarded by IF NOT EXISTS, so it runs only once per
   * schema.
   */
  public ThenaSqlClient.Sql createConstraints() {
    // Existing books are checked as the key is added, so a book whose ledger_id has no ledger row
    // makes the ALTER fail.
    return ImmutableSql.builder()
        .value("ALTER TABLE " + tables.getBlackBook() + " ADD CONSTRAINT fk_black_book_ledger\n" +
            " FOREIGN KEY (ledger_id) REFERENCES " + tables.getLedger() + "(id);")
        .build();
  }

  /**
   * CASCADE also drops fk_black_book_detail_black_book from the black book detail table.
   */
  public ThenaSqlClient.Sql dropTable() {
    // The detail table and its rows stay; only their link to this table is removed.
    return ImmutableSql.builder()
        .value("DROP TABLE IF EXISTS " + tables.getBlackBook() + " CASCADE;")
        .build();
  }
}
