/*
 * Declares the SQL for projection details and converts between their rows and ProjectionDetail
 * values. A detail row carries a projection id rather than a ledger id. Lookups go by projection
 * id, id, external id or LedgerTableFilter. Writes are insert only, with one positional tuple per
 * detail from ProjectionDetailInsertMapper.
 */
package io.weltalia.thena.ledger.client.tables;

import io.vertx.mutiny.sqlclient.Row;
import io.vertx.mutiny.sqlclient.Tuple;
import io.weltalia.thena.api.annotations.TenantSql;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.ledger.client.entities.ImmutableProjectionDetail;
import io.weltalia.thena.ledger.client.entities.ImmutableProjectionDetailTransitives;
import io.weltalia.thena.ledger.client.entities.ProjectionDetail;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface ProjectionDetailTable {
  ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter);
  ThenaSqlClient.Sql findAll();
  ThenaSqlClient.SqlTuple findAllByProjectionId(String projectionId);
  ThenaSqlClient.SqlTuple getById(String detailId);
  ThenaSqlClient.SqlTuple findByExternalId(String externalId);
  ThenaSqlClient.SqlTupleList insertMany(List<ProjectionDetail> details);

  /**
   * Reads one row. projection_id and created_commit_id must be non-null UUIDs, while target_id is
   * read as plain text into an Optional. The formula and body may be null.
   */
  class ProjectionDetailMapper implements TenantSql.RowMapper<ProjectionDetail> {
    @Override
    public ProjectionDetail apply(Row row) {
      // A null created_at leaves the transitives null.
      final var createdAt = row.getOffsetDateTime("created_at");
      return ImmutableProjectionDetail.builder()
          .id(row.getUUID("id").toString())
          .projectionId(row.getUUID("projection_id").toString())
          .externalId(row.getString("external_id"))
          .targetId(Optional.ofNullable(row.getString("target_id")))
          .detailType(row.getString("detail_type"))
          .detailSubType(Optional.ofNullable(row.getString("detail_sub_type")))
          .detailDescription(Optional.ofNullable(row.getString("detail_description")))
          .detailStartDate(row.getLocalDate("detail_start_date"))
          .detailEndDate(row.getLocalDate("detail_end_date"))
          .detailAmount(row.getBigDecimal("detail_amount"))
          .detailFormula(Optional.ofNullable(row.getString("detail_formula")))
          .detailBody(Optional.ofNullable(row.getJsonObject("detail_body")))
          .createdCommitId(row.getUUID("created_commit_id").toString())
          .transitives(createdAt == null ? null : ImmutableProjectionDetailTransitives.builder().createdAt(createdAt).build())
          .build();
    }
  }

  class ProjectionDetailInsertMapper implements Function<ProjectionDetail, Tuple> {
    @Override
    public Tuple apply(ProjectionDetail detail) {
      // In this tuple targetId comes after the description, while the mapper reads it right after
      // external_id. Only this order matters for the insert statement, because tuple parameters
      // are positional.
      return Tuple.from(new Object[] {detail.getId(), detail.getProjectionId(), detail.getExternalId(), detail.getDetailType(),
          detail.getDetailSubType().orElse(null), detail.getDetailDescription().orElse(null),
          detail.getTargetId().orElse(null), detail.getDetailStartDate(), detail.getDetailEndDate(),
          detail.getDetailAmount(), detail.getDetailFormula().orElse(null), detail.getDetailBody().orElse(null),
          detail.getCreatedCommitId()});
    }
  }
}
