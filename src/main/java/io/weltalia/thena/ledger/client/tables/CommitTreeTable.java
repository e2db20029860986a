/*
 * SQL and mapping for commit trees. The queries return statements for ThenaSqlClient to run, the
 * mapper reads rows into CommitTree, and the insert mapper binds id, commit id, operation name and
 * the two JSON bodies in that order.
 */
package io.weltalia.thena.ledger.client.tables;

import io.vertx.mutiny.sqlclient.Row;
import io.vertx.mutiny.sqlclient.Tuple;
import io.weltalia.thena.api.annotations.TenantSql;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.ledger.client.entities.CommitTree;
import io.weltalia.thena.ledger.client.entities.ImmutableCommitTree;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface CommitTreeTable {
  ThenaSqlClient.Sql findAll();
  ThenaSqlClient.SqlTuple findAllByLedgerId(String ledgerId);
  ThenaSqlClient.SqlTuple findAllByCommitId(String commitId);
  ThenaSqlClient.SqlTuple getById(String commitTreeId);
  ThenaSqlClient.SqlTupleList insertMany(List<CommitTree> commitTrees);

  class CommitTreeMapper implements TenantSql.RowMapper<CommitTree> {
    @Override
    public CommitTree apply(Row row) {
      return ImmutableCommitTree.builder()
          .id(row.getUUID("id").toString())
          .commitId(row.getUUID("commit_id").toString())
          .operationType(CommitTree.CommitTreeOperation.valueOf(row.getString("operation_type")))
          .bodyAfter(Optional.ofNullable(row.getJsonObject("body_after")))
          .bodyBefore(Optional.ofNullable(row.getJsonObject("body_before")))
          .build();
    }
  }

  class CommitTreeInsertMapper implements Function<CommitTree, Tuple> {
    @Override
    public Tuple apply(CommitTree tree) {
      // name() writes the form that valueOf reads back, and an absent body binds as null.
      return Tuple.of(tree.getId(), tree.getCommitId(), tree.getOperationType().name(),
          tree.getBodyAfter().orElse(null), tree.getBodyBefore().orElse(null));
    }
  }
}
