/*
 * Declares the SQL for ledgers and the three conversions around it. LedgerMapper reads selected
 * rows into Ledger values, LedgerInsertMapper builds a parameter tuple for each new ledger, and
 * LedgerUpdateMapper builds one for each changed ledger. insertMany and updateMany each return one
 * statement with a list of tuples, one per ledger.
 */
package io.weltalia.thena.ledger.client.tables;

import io.vertx.mutiny.sqlclient.Row;
import io.vertx.mutiny.sqlclient.Tuple;
import io.weltalia.thena.api.annotations.TenantSql;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.ledger.client.entities.ImmutableLedger;
import io.weltalia.thena.ledger.client.entities.ImmutableLedgerTransitives;
import io.weltalia.thena.ledger.client.entities.Ledger;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

public interface LedgerTable {
  ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter);
  ThenaSqlClient.Sql findAll();
  ThenaSqlClient.SqlTuple getById(String ledgerId);
  ThenaSqlClient.SqlTupleList insertMany(List<Ledger> ledgers);
  ThenaSqlClient.SqlTupleList updateMany(List<Ledger> ledgers);

  /**
   * Transitives are null when any of the three joined commit rows is missing.
   */
  class LedgerMapper implements TenantSql.RowMapper<Ledger> {
    @Override
    public Ledger apply(Row row) {
      final var createdAt = row.getOffsetDateTime("created_at");
      final var updatedAt = row.getOffsetDateTime("updated_at");
      final var updatedTreeAt = row.getOffsetDateTime("updated_tree_at");
      // current_black_book_id is the only UUID read through an Optional. commit_id,
      // created_commit_id and updated_tree_commit_id must be present, or their toString call
      // fails.
      return ImmutableLedger.builder()
          .id(row.getUUID("id").toString())
          .externalId(row.getString("external_id"))
          .name(row.getString("ledger_name"))
          .description(Optional.ofNullable(row.getString("ledger_description")))
          .currentBlackBookId(Optional.ofNullable(row.getUUID("current_black_book_id")).map(UUID::toString))
          .commitId(row.getUUID("commit_id").toString())
          .createdCommitId(row.getUUID("created_commit_id").toString())
          .updatedTreeCommitId(row.getUUID("updated_tree_commit_id").toString())
          .transitives(createdAt == null || updatedAt == null || updatedTreeAt == null ? null :
            ImmutableLedgerTransitives.builder().createdAt(createdAt).updatedAt(updatedAt).updatedTreeAt(updatedTreeAt).build())
          .build();
    }
  }

  class LedgerInsertMapper implements Function<Ledger, Tuple> {
    @Override
    public Tuple apply(Ledger ledger) {
      // The id goes first, and the values follow the order the insert statement's placeholders
      // expect. An unset description or black book id binds null.
      return Tuple.from(new Object[] {ledger.getId(), ledger.getExternalId(), ledger.getName(), ledger.getDescription().orElse(null),
          ledger.getCurrentBlackBookId().orElse(null), ledger.getCommitId(), ledger.getCreatedCommitId(),
          ledger.getUpdatedTreeCommitId()});
    }
  }

  class LedgerUpdateMapper implements Function<Ledger, Tuple> {
    @Override
    public Tuple apply(Ledger ledger) {
      // Unlike the insert tuple, the id is the last parameter here and created_commit_id is not
      // bound at all, so the update statement's placeholders must follow this layout.
      return Tuple.from(new Object[] {ledger.getExternalId(), ledger.getName(), ledger.getDescription().orElse(null),
          ledger.getCurrentBlackBookId().orElse(null), ledger.getCommitId(), ledger.getUpdatedTreeCommitId(),
          ledger.getId()});
    }
  }
}
