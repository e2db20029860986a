/*
 * Describes the SQL for black book detail rows and maps between those rows and BlackBookDetail
 * values. Each lookup returns a statement with its bound props for ThenaSqlClient to run, the row
 * mapper builds entities from the results, and the insert mapper builds one tuple per detail for
 * the insertMany batch.
 */
package io.weltalia.thena.ledger.client.tables;

import io.vertx.mutiny.sqlclient.Row;
import io.vertx.mutiny.sqlclient.Tuple;
import io.weltalia.thena.api.annotations.TenantSql;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.ledger.client.entities.BlackBookDetail;
import io.weltalia.thena.ledger.client.entities.ImmutableBlackBookDetail;
import io.weltalia.thena.ledger.client.entities.ImmutableBlackBookDetailTransitives;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface BlackBookDetailTable {
  ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter);
  ThenaSqlClient.Sql findAll();
  ThenaSqlClient.SqlTuple findAllByBlackBookId(String blackBookId);
  ThenaSqlClient.SqlTuple getById(String detailId);
  ThenaSqlClient.SqlTuple findByExternalId(String externalId);
  ThenaSqlClient.SqlTupleList insertMany(List<BlackBookDetail> details);

  class BlackBookDetailMapper implements TenantSql.RowMapper<BlackBookDetail> {
    @Override
    public BlackBookDetail apply(Row row) {
      // Read first because transitives are built only when created_at is present; a null column
      // leaves transitives null.
      final var createdAt = row.getOffsetDateTime("created_at");
      return ImmutableBlackBookDetail.builder()
          .id(row.getUUID("id").toString())
          .blackBookId(row.getUUID("black_book_id").toString())
          .externalId(row.getString("external_id"))
          .detailType(row.getString("detail_type"))
          .detailSubType(Optional.ofNullable(row.getString("detail_sub_type")))
          .detailDescription(Optional.ofNullable(row.getString("detail_description")))
          .detailDate(row.getLocalDate("detail_date"))
          .detailAmount(row.getBigDecimal("detail_amount"))
          .createdCommitId(row.getUUID("created_commit_id").toString())
          .transitives(createdAt == null ? null : ImmutableBlackBookDetailTransitives.builder().createdAt(createdAt).build())
          .build();
    }
  }

  class BlackBookDetailInsertMapper implements Function<BlackBookDetail, Tuple> {
    @Override
    public Tuple apply(BlackBookDetail detail) {
      // Nine values in the order the insert binds them: id, black book id, external id, type, sub
      // type, description, date, amount and commit id. An empty optional binds as null.
      return Tuple.from(new Object[] {detail.getId(), detail.getBlackBookId(), detail.getExternalId(), detail.getDetailType(),
          detail.getDetailSubType().orElse(null), detail.getDetailDescription().orElse(null),
          detail.getDetailDate(), detail.getDetailAmount(), detail.getCreatedCommitId()});
    }
  }
}
