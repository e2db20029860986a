/*
 * Describes a dated settlement of an amount on a ledger, as an immutable value serialized through
 * ImmutableSettlement; payments are tied to it through separate SettlementPayment records rather
 * than held here.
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
@JsonSerialize(as = ImmutableSettlement.class)
@JsonDeserialize(as = ImmutableSettlement.class)
public interface Settlement extends LedgerEntity {
  
  @Value.Immutable
  @JsonSerialize(as = ImmutableSettlementTransitives.class)
  @JsonDeserialize(as = ImmutableSettlementTransitives.class)
  interface SettlementTransitives {
    OffsetDateTime getCreatedAt();
  }
  
  @Override String getId();
  String getLedgerId();
  String getExternalId();
  String getSettlementType();
  Optional<String> getSettlementSubType();
  Optional<String> getSettlementDescription();
  LocalDate getSettlementDate();
  /**
   * The settled total; allocations against individual payments are stored as SettlementPayment
   * allocation amounts.
   */
  BigDecimal getSettlementAmount();
  String getCreatedCommitId();
   
  /**
   * Auxiliary, so the creation time is ignored by equals, hashCode and toString, and it may be
   * null.
   */
  @Value.Auxiliary
  @Nullable SettlementTransitives getTransitives();
  
  @Override
  default LedgerDocType getDocType() {
    return LedgerDocType.SETTLEMENT;
  }

}
