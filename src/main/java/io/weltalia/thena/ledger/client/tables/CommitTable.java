/*
 * SQL and mapping for commits. Rows are read from the columns commit_id and commit_ledger_id, and
 * inserts bind id, ledger id and createdAt in that order.
 */
package io.weltalia.thena.ledger.client.tables;

import io.vertx.mutiny.sqlclient.Row;
import io.vertx.mutiny.sqlclient.Tuple;
import io.weltalia.thena.api.annotations.TenantSql;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.ledger.client.entities.Commit;
import io.weltalia.thena.ledger.client.entities.ImmutableCommit;

import java.util.List;
import java.util.function.Function;

public interface CommitTable {
  ThenaSqlClient.Sql findAll();
  ThenaSqlClient.SqlTuple findAllByLedgerId(String ledgerId);
  ThenaSqlClient.SqlTuple getByCommitId(String commitId);
  ThenaSqlClient.SqlTupleList insertMany(List<Commit> commits);

  class CommitMapper implements TenantSql.RowMapper<Commit> {
    @Override
    public Commit apply(Row row) {
      // Here createdAt is a required field, unlike in the other mappers, so a null created_at
      // fails the build instead of being left out.
      return ImmutableCommit.builder()
          .id(row.getUUID("commit_id").toString())
          .ledgerId(row.getUUID("commit_ledger_id").toString())
          .createdAt(row.getOffsetDateTime("created_at"))
          .build();
    }
  }

  class CommitInsertMapper implements Function<Commit, Tuple> {
    @Override
    public Tuple apply(Commit commit) {
      // Three values in the order the insert binds them; Tuple.of suffices because none of them is
      // optional.
      return Tuple.of(commit.getId(), commit.getLedgerId(), commit.getCreatedAt());
    }
  }
}
