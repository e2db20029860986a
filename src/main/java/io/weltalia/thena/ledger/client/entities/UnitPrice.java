/*
 * Holds one unit price as an immutable value that Jackson maps through ImmutableUnitPrice; sub
 * type and description may be absent, and the creation time lives in transitives that take no part
 * in equality.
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

/**
 * The price of one unit of a fund on one date. The table keeps eight decimals, so the value comes
 * back with scale 8.
 */
@Value.Immutable
@JsonSerialize(as = ImmutableUnitPrice.class)
@JsonDeserialize(as = ImmutableUnitPrice.class)
public interface UnitPrice extends LedgerEntity {

  @Value.Immutable
  @JsonSerialize(as = ImmutableUnitPriceTransitives.class)
  @JsonDeserialize(as = ImmutableUnitPriceTransitives.class)
  interface UnitPriceTransitives {
    OffsetDateTime getCreatedAt();
  }

  @Override String getId();
  String getExternalId();
  String getFundId();
  String getUnitPriceType();
  Optional<String> getUnitPriceSubType();
  Optional<String> getUnitPriceDescription();
  LocalDate getUnitPriceDate();
  /**
   * With scale 8, BigDecimal.equals sees 1.5 and 1.50000000 as different, so compare values with
   * compareTo.
   */
  BigDecimal getUnitPriceValue();
  String getCreatedCommitId();

  /**
   * Auxiliary, so it is skipped by equals and hashCode; it may be null.
   */
  @Value.Auxiliary
  @Nullable UnitPriceTransitives getTransitives();

  @Override
  default LedgerDocType getDocType() {
    return LedgerDocType.UNIT_PRICE;
  }
}
