/*
 * Produces the statements for commit tree rows. Each row ties one commit to an operation type and
 * to JSON bodies from before and after a change. Lookups by ledger go through an inner join with
 * the commit table and follow the commit's time; the other reads touch the tree table alone. The
 * foreign key needs the commit table to exist, and commits must be stored before the trees that
 * name them.
 */
package io.weltalia.thena.ledger.client.tables.spi;

import io.weltalia.thena.datasource.ImmutableSql;
import io.weltalia.thena.datasource.ImmutableSqlTuple;
import io.weltalia.thena.datasource.ImmutableSqlTupleList;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlDataSourceErrorHandler;
import io.weltalia.thena.ledger.client.entities.CommitTree;
import io.weltalia.thena.ledger.client.tables.CommitTreeTable;
import io.vertx.mutiny.sqlclient.Tuple;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

/**
 * Builds SQL statements for the commit tree table. A tree row knows its ledger only through its
 * commit.
 */
@Slf4j
@Value
@AllArgsConstructor
public class CommitTreeTableImpl implements CommitTreeTable {
  private final BbTableNames tables;
  private final ThenaSqlDataSource dataSource;
  private final ThenaSqlDataSourceErrorHandler errorHandler;

  public CommitTreeTableImpl(BbTableNames tables, ThenaSqlDataSource dataSource) {
    this.tables = tables;
    this.dataSource = dataSource;
    this.errorHandler = dataSource.getErrorHandler();
  }

  /**
   * There is no ORDER BY, so rows come in whatever order PostgreSQL returns them.
   */
  @Override
  public ThenaSqlClient.Sql findAll() {
    return ImmutableSql.builder()
        .value("SELECT commit_tree.*\n" +
            " FROM " + tables.getCommitTree() + " commit_tree")
        .rowMapper(new CommitTreeMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple findAllByLedgerId(String ledgerId) {
    // This is an inner JOIN, so a tree whose commit row is missing is left out. Trees that share
    // one commit have no set order among themselves.
    return ImmutableSqlTuple.builder()
        .value("SELECT commit_tree.*\n" +
            " FROM " + tables.getCommitTree() + " commit_tree\n" +
            " JOIN " + tables.getCommit() + " commit ON commit_tree.commit_id = commit.commit_id\n" +
            " WHERE commit.commit_ledger_id = $1\n" +
            " ORDER BY commit.created_at ASC")
        .props(Tuple.of(ledgerId))
        .rowMapper(new CommitTreeMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple findAllByCommitId(String commitId) {
    // The bare commit_id refers to the tree's own column, since no other table is joined.
    return ImmutableSqlTuple.builder()
        .value("SELECT commit_tree.*\n" +
            " FROM " + tables.getCommitTree() + " commit_tree\n" +
            " WHERE commit_id = $1")
        .props(Tuple.of(commitId))
        .rowMapper(new CommitTreeMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple getById(String commitTreeId) {
    return ImmutableSqlTuple.builder()
        .value("SELECT commit_tree.*\n" +
            " FROM " + tables.getCommitTree() + " commit_tree\n" +
            " WHERE id = $1")
        .props(Tuple.of(commitTreeId))
        .rowMapper(new CommitTreeMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTupleList insertMany(List<CommitTree> commitTrees) {
    final var mapper = new CommitTreeInsertMapper();
    // Each tree becomes five tuple elements from CommitTreeInsertMapper, bound by position to the
    // five listed columns. An empty list makes an empty batch, which Execute.apply skips.
    return ImmutableSqlTupleList.builder()
        .value("INSERT INTO " + tables.getCommitTree() + "\n" +
            " (id, commit_id, operation_type, body_after, body_before)\n" +
            " VALUES($1, $2, $3, $4, $5)")
        .props(commitTrees.stream().map(mapper::apply).collect(Collectors.toList()))
        .build();
  }

  public ThenaSqlClient.Sql createTable() {
    // JSONB stores the parsed value, not the text. Whitespace and key order are lost, and of
    // duplicate keys only the last survives, so {"a":1,"a":2} reads back as {"a": 2}. Both bodies
    // may be null.
    return ImmutableSql.builder()
        .value("CREATE TABLE IF NOT EXISTS " + tables.getCommitTree() + "\n" +
            " (\n" +
            " id UUID PRIMARY KEY,\n" +
            " commit_id UUID NOT NULL,\n" +
            " operation_type VARCHAR(100) NOT NULL,\n" +
            " body_after JSONB,\n" +
            " body_before JSONB\n" +
            " );\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getCommitTree() + "_COMMIT_INDEX\n" +
            " ON " + tables.getCommitTree() + " (commit_id);")
        .build();
  }

  /**
   * Run after the commit table exists. Not guarded by IF NOT EXISTS, so it runs only once per
   * schema.
   */
  public ThenaSqlClient.Sql createConstraints() {
    // Stored trees are checked as the key is added, so a tree whose commit_id has no commit row
    // makes the ALTER fail.
    return ImmutableSql.builder()
        .value("ALTER TABLE " + tables.getCommitTree() + " ADD CONSTRAINT fk_commit_tree_commit\n" +
            " FOREIGN KEY (commit_id) REFERENCES " + tables.getCommit() + "(commit_id);")
        .build();
  }

  public ThenaSqlClient.Sql dropTable() {
    // The index and the foreign key to the commit table are dropped with it; the commit table
    // stays.
    return ImmutableSql.builder()
        .value("DROP TABLE IF EXISTS " + tables.getCommitTree() + " CASCADE;")
        .build();
  }
}
