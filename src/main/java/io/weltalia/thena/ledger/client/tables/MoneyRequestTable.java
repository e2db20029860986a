/*
 * Declares the SQL for money requests and converts between their rows and MoneyRequest values.
 * Like LedgerTable, it has updateMany as well as insertMany. These take one tuple per request,
 * from MoneyRequestUpdateMapper and MoneyRequestInsertMapper respectively. MoneyRequestMapper
 * reads selected rows back, and type and status are stored as the names of their enum constants.
 */
package io.weltalia.thena.ledger.client.tables;

import io.vertx.mutiny.sqlclient.Row;
import io.vertx.mutiny.sqlclient.Tuple;
import io.weltalia.thena.api.annotations.TenantSql;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.ledger.client.entities.ImmutableMoneyRequest;
import io.weltalia.thena.ledger.client.entities.ImmutableMoneyRequestTransitives;
import io.weltalia.thena.ledger.client.entities.MoneyRequest;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

public interface MoneyRequestTable {
  ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter);
  ThenaSqlClient.Sql findAll();
  ThenaSqlClient.SqlTuple findAllByLedgerId(String ledgerId);
  ThenaSqlClient.SqlTuple findAllByStatus(String status);
  ThenaSqlClient.SqlTuple getById(String moneyRequestId);
  ThenaSqlClient.SqlTuple findByExternalId(String externalId);
  ThenaSqlClient.SqlTupleList insertMany(List<MoneyRequest> moneyRequests);
  ThenaSqlClient.SqlTupleList updateMany(List<MoneyRequest> moneyRequests);

  /**
   * Reads one row. Here externalId and paymentId are optional, and the transitives need both
   * created_at and updated_at.
   */
  class MoneyRequestMapper implements TenantSql.RowMapper<MoneyRequest> {
    @Override
    public MoneyRequest apply(Row row) {
      final var createdAt = row.getOffsetDateTime("created_at");
      final var updatedAt = row.getOffsetDateTime("updated_at");
      return ImmutableMoneyRequest.builder()
          .id(row.getUUID("id").toString())
          .ledgerId(row.getUUID("ledger_id").toString())
          .externalId(Optional.ofNullable(row.getString("external_id")))
          .paymentId(Optional.ofNullable(row.getUUID("payment_id")).map(UUID::toString))
          .requestType(MoneyRequest.MoneyRequestType.valueOf(row.getString("money_request_type")))
          .requestStatus(MoneyRequest.MoneyRequestStatus.valueOf(row.getString("money_request_status")))
          .requestSubType(Optional.ofNullable(row.getString("money_request_sub_type")))
          .requestDescription(Optional.ofNullable(row.getString("money_request_description")))
          .requestTargetDate(row.getLocalDate("money_request_target_date"))
          .requestAmount(row.getBigDecimal("money_request_amount"))
          .commitId(row.getUUID("commit_id").toString())
          .createdCommitId(row.getUUID("created_commit_id").toString())
          .transitives(createdAt == null || updatedAt == null ? null :
            ImmutableMoneyRequestTransitives.builder().createdAt(createdAt).updatedAt(updatedAt).build())
          .build();
    }
  }

  class MoneyRequestInsertMapper implements Function<MoneyRequest, Tuple> {
    @Override
    public Tuple apply(MoneyRequest request) {
      // Enums are bound with name(), the same form valueOf reads back. Sub type comes before
      // status here because the tuple is positional and follows the insert statement, while the
      // mapper reads by column name.
      return Tuple.from(new Object[] {request.getId(), request.getLedgerId(), request.getExternalId().orElse(null),
          request.getPaymentId().orElse(null), request.getRequestType().name(), request.getRequestSubType().orElse(null),
          request.getRequestStatus().name(), request.getRequestDescription().orElse(null),
          request.getRequestTargetDate(), request.getRequestAmount(), request.getCommitId(), request.getCreatedCommitId()});
    }
  }

  class MoneyRequestUpdateMapper implements Function<MoneyRequest, Tuple> {
    @Override
    public Tuple apply(MoneyRequest request) {
      // Leaves out created_commit_id and puts the id last; the rest follows the insert order
      // without its leading id.
      return Tuple.from(new Object[] {request.getLedgerId(), request.getExternalId().orElse(null), request.getPaymentId().orElse(null),
          request.getRequestType().name(), request.getRequestSubType().orElse(null), request.getRequestStatus().name(),
          request.getRequestDescription().orElse(null), request.getRequestTargetDate(), request.getRequestAmount(),
          request.getCommitId(), request.getId()});
    }
  }
}
