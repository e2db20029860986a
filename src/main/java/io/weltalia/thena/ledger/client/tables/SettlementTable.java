/*
 * Declares the SQL for settlements of a ledger and converts between their rows and Settlement
 * values. SettlementMapper reads selected rows, and SettlementInsertMapper builds one positional
 * tuple per settlement for insertMany. There is no update, and lookups go by ledger id, id,
 * external id or LedgerTableFilter.
 */
package io.weltalia.thena.ledger.client.tables;

import io.vertx.mutiny.sqlclient.Row;
import io.vertx.mutiny.sqlclient.Tuple;
import io.weltalia.thena.api.annotations.TenantSql;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.ledger.client.entities.ImmutableSettlement;
import io.weltalia.thena.ledger.client.entities.ImmutableSettlementTransitives;
import io.weltalia.thena.ledger.client.entities.Settlement;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface SettlementTable {
  ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter);
  ThenaSqlClient.Sql findAll();
  ThenaSqlClient.SqlTuple findAllByLedgerId(String ledgerId);
  ThenaSqlClient.SqlTuple getById(String settlementId);
  ThenaSqlClient.SqlTuple findByExternalId(String externalId);
  ThenaSqlClient.SqlTupleList insertMany(List<Settlement> settlements);

  /**
   * Reads one row. id, ledger_id and created_commit_id must be non-null because their UUIDs are
   * converted with toString directly. A null sub type or description becomes an empty Optional.
   */
  class SettlementMapper implements TenantSql.RowMapper<Settlement> {
    @Override
    public Settlement apply(Row row) {
      // A null created_at leaves the transitives null rather than building them without a
      // timestamp.
      final var createdAt = row.getOffsetDateTime("created_at");
      return ImmutableSettlement.builder()
          .id(row.getUUID("id").toString())
          .ledgerId(row.getUUID("ledger_id").toString())
          .externalId(row.getString("external_id"))
          .settlementType(row.getString("settlement_type"))
          .settlementSubType(Optional.ofNullable(row.getString("settlement_sub_type")))
          .settlementDescription(Optional.ofNullable(row.getString("settlement_description")))
          .settlementDate(row.getLocalDate("settlement_date"))
          .settlementAmount(row.getBigDecimal("settlement_amount"))
          .createdCommitId(row.getUUID("created_commit_id").toString())
          .transitives(createdAt == null ? null : ImmutableSettlementTransitives.builder().createdAt(createdAt).build())
          .build();
    }
  }

  class SettlementInsertMapper implements Function<Settlement, Tuple> {
    @Override
    public Tuple apply(Settlement settlement) {
      // The tuple order follows the insert statement's placeholders, and empty Optionals bind SQL
      // null.
      return Tuple.from(new Object[] {settlement.getId(), settlement.getLedgerId(), settlement.getExternalId(),
          settlement.getSettlementType(), settlement.getSettlementSubType().orElse(null),
          settlement.getSettlementDescription().orElse(null), settlement.getSettlementDate(),
          settlement.getSettlementAmount(), settlement.getCreatedCommitId()});
    }
  }
}
