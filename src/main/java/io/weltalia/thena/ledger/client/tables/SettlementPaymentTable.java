/*
 * Declares the SQL for the links between settlements and payments, each with an allocation amount,
 * and converts between those rows and SettlementPayment values. Links are looked up by settlement
 * id, payment id, their own id or LedgerTableFilter, and are only inserted.
 */
package io.weltalia.thena.ledger.client.tables;

import io.vertx.mutiny.sqlclient.Row;
import io.vertx.mutiny.sqlclient.Tuple;
import io.weltalia.thena.api.annotations.TenantSql;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.ledger.client.entities.ImmutableSettlementPayment;
import io.weltalia.thena.ledger.client.entities.ImmutableSettlementPaymentTransitives;
import io.weltalia.thena.ledger.client.entities.SettlementPayment;

import java.util.List;
import java.util.function.Function;

public interface SettlementPaymentTable {
  ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter);
  ThenaSqlClient.Sql findAll();
  ThenaSqlClient.SqlTuple findAllBySettlementId(String settlementId);
  ThenaSqlClient.SqlTuple findAllByPaymentId(String paymentId);
  ThenaSqlClient.SqlTuple getById(String settlementPaymentId);
  ThenaSqlClient.SqlTupleList insertMany(List<SettlementPayment> settlementPayments);

  class SettlementPaymentMapper implements TenantSql.RowMapper<SettlementPayment> {
    @Override
    public SettlementPayment apply(Row row) {
      final var createdAt = row.getOffsetDateTime("created_at");
      return ImmutableSettlementPayment.builder()
          .id(row.getUUID("settlement_payment_id").toString())
          .settlementId(row.getUUID("settlement_id").toString())
          .paymentId(row.getUUID("payment_id").toString())
          .allocationAmount(row.getBigDecimal("allocation_amount"))
          .createdCommitId(row.getUUID("created_commit_id").toString())
          .transitives(createdAt == null ? null : ImmutableSettlementPaymentTransitives.builder().createdAt(createdAt).build())
          .build();
    }
  }

  class SettlementPaymentInsertMapper implements Function<SettlementPayment, Tuple> {
    @Override
    public Tuple apply(SettlementPayment payment) {
      // All five values are required, so Tuple.of takes them directly with no Optionals to unwrap.
      // Their order must match the insert statement's placeholders.
      return Tuple.of(payment.getId(), payment.getSettlementId(), payment.getPaymentId(),
          payment.getAllocationAmount(), payment.getCreatedCommitId());
    }
  }
}
