/*
 * Declares the SQL for projections of a ledger and converts between their rows and Projection
 * values. Reads go by ledger id, id, external id or LedgerTableFilter and come back through
 * ProjectionMapper. insertMany binds one tuple per projection from ProjectionInsertMapper, and
 * there is no update.
 */
package io.weltalia.thena.ledger.client.tables;

import io.vertx.mutiny.sqlclient.Row;
import io.vertx.mutiny.sqlclient.Tuple;
import io.weltalia.thena.api.annotations.TenantSql;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.ledger.client.entities.ImmutableProjection;
import io.weltalia.thena.ledger.client.entities.ImmutableProjectionTransitives;
import io.weltalia.thena.ledger.client.entities.Projection;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface ProjectionTable {
  ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter);
  ThenaSqlClient.Sql findAll();
  ThenaSqlClient.SqlTuple findAllByLedgerId(String ledgerId);
  ThenaSqlClient.SqlTuple getById(String projectionId);
  ThenaSqlClient.SqlTuple findByExternalId(String externalId);
  ThenaSqlClient.SqlTupleList insertMany(List<Projection> projections);

  /**
   * Reads one row with three LocalDate columns (target, start and end) and a BigDecimal amount.
   * Sub type and description become Optionals, empty when the column is null.
   */
  class ProjectionMapper implements TenantSql.RowMapper<Projection> {
    @Override
    public Projection apply(Row row) {
      // The transitives hold only created_at; when it is null, the field is set to null.
      final var createdAt = row.getOffsetDateTime("created_at");
      return ImmutableProjection.builder()
          .id(row.getUUID("id").toString())
          .ledgerId(row.getUUID("ledger_id").toString())
          .externalId(row.getString("external_id"))
          .projectionType(row.getString("projection_type"))
          .projectionSubType(Optional.ofNullable(row.getString("projection_sub_type")))
          .projectionDescription(Optional.ofNullable(row.getString("projection_description")))
          .projectionTargetDate(row.getLocalDate("projection_target_date"))
          .projectionStartDate(row.getLocalDate("projection_start_date"))
          .projectionEndDate(row.getLocalDate("projection_end_date"))
          .projectionAmount(row.getBigDecimal("projection_amount"))
          .createdCommitId(row.getUUID("created_commit_id").toString())
          .transitives(createdAt == null ? null : ImmutableProjectionTransitives.builder().createdAt(createdAt).build())
          .build();
    }
  }

  class ProjectionInsertMapper implements Function<Projection, Tuple> {
    @Override
    public Tuple apply(Projection projection) {
      // Bound in the order of the insert statement's placeholders: type fields, then the target,
      // start and end dates, then amount and created commit id.
      return Tuple.from(new Object[] {projection.getId(), projection.getLedgerId(), projection.getExternalId(),
          projection.getProjectionType(), projection.getProjectionSubType().orElse(null),
          projection.getProjectionDescription().orElse(null), projection.getProjectionTargetDate(),
          projection.getProjectionStartDate(), projection.getProjectionEndDate(), projection.getProjectionAmount(),
          projection.getCreatedCommitId()});
    }
  }
}
