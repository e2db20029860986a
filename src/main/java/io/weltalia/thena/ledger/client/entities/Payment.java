/*
 * Describes a dated payment of an amount made against a ledger, as an immutable value serialized
 * through ImmutablePayment, with an optional JSON body alongside the type, subtype and
 * description.
 */
package io.weltalia.thena.ledger.client.entities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.vertx.core.json.JsonObject;

import jakarta.annotation.Nullable;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutablePayment.class)
@JsonDeserialize(as = ImmutablePayment.class)
public interface Payment extends LedgerEntity {
  
  @Value.Immutable
  @JsonSerialize(as = ImmutablePaymentTransitives.class)
  @JsonDeserialize(as = ImmutablePaymentTransitives.class)
  interface PaymentTransitives {
    OffsetDateTime getCreatedAt();
  }
  @Override String getId();
  String getLedgerId();
  String getExternalId();
  String getPaymentType();
  Optional<JsonObject> getPaymentBody();
  Optional<String> getPaymentSubType();
  Optional<String> getPaymentDescription();
  LocalDate getPaymentDate();
  /**
   * BigDecimal keeps the amount exact; this type sets no sign or scale for it.
   */
  BigDecimal getPaymentAmount();
  String getCreatedCommitId();
  
  
  /**
   * Auxiliary and nullable, so the creation timestamp plays no part in equals or hashCode and may
   * be missing.
   */
  @Value.Auxiliary
  @Nullable PaymentTransitives getTransitives();

  @Override
  default LedgerDocType getDocType() {
    return LedgerDocType.PAYMENT;
  }

}
