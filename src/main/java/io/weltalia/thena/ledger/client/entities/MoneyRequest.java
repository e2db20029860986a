/*
 * Describes a request for money against a ledger as an immutable value serialized through
 * ImmutableMoneyRequest; it carries a type, a status, a target date and an amount, and optionally
 * the id of a payment.
 */
package io.weltalia.thena.ledger.client.entities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import jakarta.annotation.Nullable;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableMoneyRequest.class)
@JsonDeserialize(as = ImmutableMoneyRequest.class)
public interface MoneyRequest extends LedgerEntity {
  
  /**
   * ADD_PAYMENT is the only request type defined.
   */
  enum MoneyRequestType {
    ADD_PAYMENT
  }
  
  /**
   * The status is a required attribute, so a request cannot be built without one of these values.
   */
  enum MoneyRequestStatus {
    OPEN, CLOSED, CANCELLED
  }
  
  @Value.Immutable
  @JsonSerialize(as = ImmutableMoneyRequestTransitives.class)
  @JsonDeserialize(as = ImmutableMoneyRequestTransitives.class)
  interface MoneyRequestTransitives {
    OffsetDateTime getCreatedAt();
    OffsetDateTime getUpdatedAt();
  }

  @Override String getId();
  String getLedgerId();
  Optional<String> getExternalId();

  /**
   * Optional, so a request can exist with no payment linked to it.
   */
  Optional<String> getPaymentId();
  MoneyRequestType getRequestType();
  MoneyRequestStatus getRequestStatus();
  Optional<String> getRequestSubType();
  Optional<String> getRequestDescription();
  LocalDate getRequestTargetDate();
  BigDecimal getRequestAmount();
  String getCommitId();
  String getCreatedCommitId();
   
  @Value.Auxiliary
  @Nullable MoneyRequestTransitives getTransitives();
  
  @Override
  default LedgerDocType getDocType() {
    return LedgerDocType.MONEY_REQUEST;
  }

}
