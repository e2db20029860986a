/*
 * Declares the SQL for unit prices and converts between their rows and UnitPrice values. Unit
 * prices have no ledger id and no findAllByFilter. They are found by an array of ids, by type, id
 * or external id, and carry a fund id as plain text. UnitPriceInsertMapper builds one positional
 * tuple per price for insertMany.
 */
package io.weltalia.thena.ledger.client.tables;

import io.vertx.mutiny.sqlclient.Row;
import io.vertx.mutiny.sqlclient.Tuple;
import io.weltalia.thena.api.annotations.TenantSql;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.ledger.client.entities.ImmutableUnitPrice;
import io.weltalia.thena.ledger.client.entities.ImmutableUnitPriceTransitives;
import io.weltalia.thena.ledger.client.entities.UnitPrice;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface UnitPriceTable {
  ThenaSqlClient.SqlTuple findAllByAnyId(String[] ids);
  ThenaSqlClient.Sql findAll();
  ThenaSqlClient.SqlTuple findAllByType(String type);
  ThenaSqlClient.SqlTuple getById(String unitPriceId);
  ThenaSqlClient.SqlTuple findByExternalId(String externalId);
  ThenaSqlClient.SqlTupleList insertMany(List<UnitPrice> unitPrices);

  /**
   * Reads one row. id and created_commit_id must be non-null UUIDs, the value is a BigDecimal and
   * the date a LocalDate, and a null sub type or description gives an empty Optional.
   */
  class UnitPriceMapper implements TenantSql.RowMapper<UnitPrice> {
    @Override
    public UnitPrice apply(Row row) {
      // When created_at is null, the transitives are set to null.
      final var createdAt = row.getOffsetDateTime("created_at");
      return ImmutableUnitPrice.builder()
          .id(row.getUUID("id").toString())
          .externalId(row.getString("external_id"))
          .fundId(row.getString("fund_id"))
          .unitPriceType(row.getString("unit_price_type"))
          .unitPriceSubType(Optional.ofNullable(row.getString("unit_price_sub_type")))
          .unitPriceDescription(Optional.ofNullable(row.getString("unit_price_description")))
          .unitPriceDate(row.getLocalDate("unit_price_date"))
          .unitPriceValue(row.getBigDecimal("unit_price_value"))
          .createdCommitId(row.getUUID("created_commit_id").toString())
          .transitives(createdAt == null ? null : ImmutableUnitPriceTransitives.builder().createdAt(createdAt).build())
          .build();
    }
  }

  class UnitPriceInsertMapper implements Function<UnitPrice, Tuple> {
    @Override
    public Tuple apply(UnitPrice price) {
      // Positional, in the order of the insert statement's placeholders, with the fund id right
      // after the external id.
      return Tuple.from(new Object[] {price.getId(), price.getExternalId(), price.getFundId(), price.getUnitPriceType(),
          price.getUnitPriceSubType().orElse(null), price.getUnitPriceDescription().orElse(null),
          price.getUnitPriceDate(), price.getUnitPriceValue(), price.getCreatedCommitId()});
    }
  }
}
