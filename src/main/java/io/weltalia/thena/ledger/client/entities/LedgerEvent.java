/*
 * Describes a dated event recorded against a ledger, tied to it by ledger id, as an immutable
 * value serialized through ImmutableLedgerEvent, with an optional free-form JSON body.
 */
package io.weltalia.thena.ledger.client.entities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.vertx.core.json.JsonObject;

import jakarta.annotation.Nullable;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableLedgerEvent.class)
@JsonDeserialize(as = ImmutableLedgerEvent.class)
public interface LedgerEvent  extends LedgerEntity {
  
  @Value.Immutable
  @JsonSerialize(as = ImmutableLedgerEventTransitives.class)
  @JsonDeserialize(as = ImmutableLedgerEventTransitives.class)
  interface LedgerEventTransitives {
    OffsetDateTime getCreatedAt();
  }
  
  @Override String getId();
  String getLedgerId();
  String getExternalId();
  String getEventType();
  Optional<String> getEventSubType();
  Optional<String> getEventDescription();
  LocalDate getEventDate();
  /**
   * The body is a Vert.x JsonObject, so its shape is not fixed by this type.
   */
  Optional<JsonObject> getBody();
  
  
  String getCreatedCommitId();
   
  /**
   * Excluded from equality by Auxiliary and allowed to be null, so a value read without its
   * creation time still builds and matches one that has it.
   */
  @Value.Auxiliary
  @Nullable LedgerEventTransitives getTransitives();

  @Override
  default LedgerDocType getDocType() {
    return LedgerDocType.LEDGER_EVENT;
  }

}
