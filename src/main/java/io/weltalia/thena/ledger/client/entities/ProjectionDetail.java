/*
 * An immutable child row of a projection, read from and written to JSON through its generated
 * implementation. Each detail covers a start date and an end date with one amount, and may also
 * carry a target, a formula and a free JSON body; the Optional fields are those a detail may lack.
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
@JsonSerialize(as = ImmutableProjectionDetail.class)
@JsonDeserialize(as = ImmutableProjectionDetail.class)
public interface ProjectionDetail extends LedgerEntity {

  /**
   * Creation time only, kept outside the detail's identity.
   */
  @Value.Immutable
  @JsonSerialize(as = ImmutableProjectionDetailTransitives.class)
  @JsonDeserialize(as = ImmutableProjectionDetailTransitives.class)
  interface ProjectionDetailTransitives {
    OffsetDateTime getCreatedAt();
  }

  @Override String getId();
  String getProjectionId();
  String getExternalId();
  Optional<String> getTargetId();
  String getDetailType();
  Optional<String> getDetailSubType();
  Optional<String> getDetailDescription();
  /**
   * Together with getDetailEndDate this gives the period the amount belongs to.
   */
  LocalDate getDetailStartDate();
  LocalDate getDetailEndDate();
  BigDecimal getDetailAmount();
  Optional<String> getDetailFormula();
  /**
   * Any JSON object may go here; its shape is not fixed by this type.
   */
  Optional<JsonObject> getDetailBody();
  String getCreatedCommitId();

  /**
   * Auxiliary and nullable, so createdAt is left out of equals and hashCode.
   */
  @Value.Auxiliary
  @Nullable ProjectionDetailTransitives getTransitives();

  /**
   * Fixed to PROJECTION_DETAIL whatever the field values are.
   */
  @Override
  default LedgerDocType getDocType() {
    return LedgerDocType.PROJECTION_DETAIL;
  }
}
