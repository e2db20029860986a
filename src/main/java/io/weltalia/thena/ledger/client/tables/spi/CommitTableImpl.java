/*
 * Produces the statements for commit rows, which carry only an id, a ledger id and a creation
 * time. The black book tables read created_at from here through a LEFT JOIN on commit_id. The
 * commit tree table points here with a foreign key. Reads map rows through CommitMapper, and list
 * reads come oldest first.
 */
package io.weltalia.thena.ledger.client.tables.spi;

import io.weltalia.thena.datasource.ImmutableSql;
import io.weltalia.thena.datasource.ImmutableSqlTuple;
import io.weltalia.thena.datasource.ImmutableSqlTupleList;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlDataSourceErrorHandler;
import io.weltalia.thena.ledger.client.entities.Commit;
import io.weltalia.thena.ledger.client.tables.CommitTable;
import io.vertx.mutiny.sqlclient.Tuple;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

/**
 * Builds SQL statements for the commit table. Every other table LEFT JOINs it and selects unqualified
 * columns such as id and ledger_id, so the commit's own columns keep the commit_ prefix; created_at,
 * which those selects always qualify, is the one exception.
 */
@Slf4j
@Value
@AllArgsConstructor
public class CommitTableImpl implements CommitTable {
  private final BbTableNames tables;
  private final ThenaSqlDataSource dataSource;
  private final ThenaSqlDataSourceErrorHandler errorHandler;

  public CommitTableImpl(BbTableNames tables, ThenaSqlDataSource dataSource) {
    this.tables = tables;
    this.dataSource = dataSource;
    this.errorHandler = dataSource.getErrorHandler();
  }

  @Override
  public ThenaSqlClient.Sql findAll() {
    // Ordered by created_at; commits with the same timestamp come in no set order.
    return ImmutableSql.builder()
        .value("SELECT commit.*\n" +
            " FROM " + tables.getCommit() + " commit\n" +
            " ORDER BY created_at ASC")
        .rowMapper(new CommitMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple findAllByLedgerId(String ledgerId) {
    // Served by the index on commit_ledger_id that createTable builds.
    return ImmutableSqlTuple.builder()
        .value("SELECT commit.*\n" +
            " FROM " + tables.getCommit() + " commit\n" +
            " WHERE commit_ledger_id = $1\n" +
            " ORDER BY created_at ASC")
        .props(Tuple.of(ledgerId))
        .rowMapper(new CommitMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple getByCommitId(String commitId) {
    return ImmutableSqlTuple.builder()
        .value("SELECT commit.*\n" +
            " FROM " + tables.getCommit() + " commit\n" +
            " WHERE commit_id = $1")
        .props(Tuple.of(commitId))
        .rowMapper(new CommitMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTupleList insertMany(List<Commit> commits) {
    final var mapper = new CommitInsertMapper();
    // Three values per tuple, in the order of the column list. Once fk_commit_tree_commit exists,
    // a tree fails to insert unless its commit is already stored.
    return ImmutableSqlTupleList.builder()
        .value("INSERT INTO " + tables.getCommit() + "\n" +
            " (commit_id, commit_ledger_id, created_at)\n" +
            " VALUES($1, $2, $3)")
        .props(commits.stream().map(mapper::apply).collect(Collectors.toList()))
        .build();
  }

  public ThenaSqlClient.Sql createTable() {
    // TIMESTAMP WITH TIME ZONE keeps the instant but not the offset. For example, 10:00+02:00
    // reads back as the same moment in the session's zone, which is 08:00 under UTC.
    return ImmutableSql.builder()
        .value("CREATE TABLE IF NOT EXISTS " + tables.getCommit() + "\n" +
            " (\n" +
            " commit_id UUID PRIMARY KEY,\n" +
            " commit_ledger_id UUID NOT NULL,\n" +
            " created_at TIMESTAMP WITH TIME ZONE NOT NULL\n" +
            " );\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getCommit() + "_LEDGER_INDEX\n" +
            " ON " + tables.getCommit() + " (commit_ledger_id);")
        .build();
  }

  /**
   * Run after the ledger table exists. Not guarded by IF NOT EXISTS, so it runs only once per
   * schema.
   */
  public ThenaSqlClient.Sql createConstraints() {
    // Adding the key checks existing commits, so a commit whose commit_ledger_id has no ledger
    // makes the ALTER fail. After that, a ledger must be stored before its commits.
    return ImmutableSql.builder()
        .value("ALTER TABLE " + tables.getCommit() + " ADD CONSTRAINT fk_commit_ledger\n" +
            " FOREIGN KEY (commit_ledger_id) REFERENCES " + tables.getLedger() + "(id);")
        .build();
  }

  /**
   * CASCADE also drops fk_commit_tree_commit from the commit tree table.
   */
  public ThenaSqlClient.Sql dropTable() {
    // The commit tree table and its rows stay.
    return ImmutableSql.builder()
        .value("DROP TABLE IF EXISTS " + tables.getCommit() + " CASCADE;")
        .build();
  }
}
