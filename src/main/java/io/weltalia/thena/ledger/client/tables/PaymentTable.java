/*
 * Declares the SQL for payments and converts between payment rows and Payment values. The
 * interface offers no update, only insertMany. PaymentMapper reads selected rows, and
 * PaymentInsertMapper builds one positional tuple per payment.
 */
package io.weltalia.thena.ledger.client.tables;

import io.vertx.mutiny.sqlclient.Row;
import io.vertx.mutiny.sqlclient.Tuple;
import io.weltalia.thena.api.annotations.TenantSql;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.ledger.client.entities.ImmutablePayment;
import io.weltalia.thena.ledger.client.entities.ImmutablePaymentTransitives;
import io.weltalia.thena.ledger.client.entities.Payment;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface PaymentTable {
  ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter);
  ThenaSqlClient.Sql findAll();
  ThenaSqlClient.SqlTuple findAllByLedgerId(String ledgerId);
  ThenaSqlClient.SqlTuple getById(String paymentId);
  ThenaSqlClient.SqlTuple findByExternalId(String externalId);
  ThenaSqlClient.SqlTupleList insertMany(List<Payment> payments);

  /**
   * payment_amount is read as a BigDecimal. payment_body is a JSON object column that may be null,
   * which gives an empty Optional.
   */
  class PaymentMapper implements TenantSql.RowMapper<Payment> {
    @Override
    public Payment apply(Row row) {
      // The transitives hold only created_at here; when it is null, they are set to null.
      final var createdAt = row.getOffsetDateTime("created_at");
      return ImmutablePayment.builder()
          .id(row.getUUID("id").toString())
          .ledgerId(row.getUUID("ledger_id").toString())
          .externalId(row.getString("external_id"))
          .paymentType(row.getString("payment_type"))
          .paymentSubType(Optional.ofNullable(row.getString("payment_sub_type")))
          .paymentDescription(Optional.ofNullable(row.getString("payment_description")))
          .paymentDate(row.getLocalDate("payment_date"))
          .paymentAmount(row.getBigDecimal("payment_amount"))
          .paymentBody(Optional.ofNullable(row.getJsonObject("payment_body")))
          .createdCommitId(row.getUUID("created_commit_id").toString())
          .transitives(createdAt == null ? null : ImmutablePaymentTransitives.builder().createdAt(createdAt).build())
          .build();
    }
  }

  class PaymentInsertMapper implements Function<Payment, Tuple> {
    @Override
    public Tuple apply(Payment payment) {
      // The order follows the insert statement's placeholders, not the mapper's read order. The
      // body binds as its JSON object or as null.
      return Tuple.from(new Object[] {payment.getId(), payment.getLedgerId(), payment.getExternalId(), payment.getPaymentType(),
          payment.getPaymentSubType().orElse(null), payment.getPaymentDescription().orElse(null),
          payment.getPaymentDate(), payment.getPaymentAmount(), payment.getPaymentBody().orElse(null),
          payment.getCreatedCommitId()});
    }
  }
}
