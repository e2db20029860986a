/*
 * Describes a planned amount for a ledger, with a target date and a start-to-end date range, as an
 * immutable value serialized through ImmutableProjection.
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
@JsonSerialize(as = ImmutableProjection.class)
@JsonDeserialize(as = ImmutableProjection.class)
public interface Projection  extends LedgerEntity{
  
  @Value.Immutable
  @JsonSerialize(as = ImmutableProjectionTransitives.class)
  @JsonDeserialize(as = ImmutableProjectionTransitives.class)
  interface ProjectionTransitives {
    OffsetDateTime getCreatedAt();
  }
  
  @Override String getId();
  String getLedgerId();
  String getExternalId();
  String getProjectionType();
  Optional<String> getProjectionSubType();
  Optional<String> getProjectionDescription();
  /**
   * The target date is kept separate from the start and end dates, and all three must be set
   * before the value builds.
   */
  LocalDate getProjectionTargetDate();
  LocalDate getProjectionStartDate();
  LocalDate getProjectionEndDate();
  BigDecimal getProjectionAmount();
  String getCreatedCommitId();
   
  /**
   * Kept out of equality and allowed to be null, so values built without a creation time still
   * compare by content.
   */
  @Value.Auxiliary
  @Nullable ProjectionTransitives getTransitives();
  
  @Override
  default LedgerDocType getDocType() {
    return LedgerDocType.PROJECTION;
  }

}
