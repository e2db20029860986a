/*
 * Links one settlement to one payment by their ids and records an allocation amount for that pair,
 * as an immutable value serialized through ImmutableSettlementPayment.
 */
package io.weltalia.thena.ledger.client.entities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import jakarta.annotation.Nullable;

import java.math.BigDecimal;
import java.time.OffsetDateTime;

import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableSettlementPayment.class)
@JsonDeserialize(as = ImmutableSettlementPayment.class)
public interface SettlementPayment extends LedgerEntity {
  
  @Value.Immutable
  @JsonSerialize(as = ImmutableSettlementPaymentTransitives.class)
  @JsonDeserialize(as = ImmutableSettlementPaymentTransitives.class)
  interface SettlementPaymentTransitives {
    OffsetDateTime getCreatedAt();
  }
  
  @Override String getId();
  /**
   * Both ids are plain strings, so the link holds no reference to the settlement or payment
   * objects themselves.
   */
  String getSettlementId();
  String getPaymentId();
  BigDecimal getAllocationAmount();
  String getCreatedCommitId();
   
  @Value.Auxiliary
  @Nullable SettlementPaymentTransitives getTransitives();
  
  @Override
  default LedgerDocType getDocType() {
    return LedgerDocType.SETTLEMENT_PAYMENT;
  }

}
