/*
 * Describes a ledger record as an immutable value that Jackson reads and writes through the
 * generated ImmutableLedger class, with its timestamps kept apart in a nested transitives value.
 */
package io.weltalia.thena.ledger.client.entities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import jakarta.annotation.Nullable;

import java.time.OffsetDateTime;
import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableLedger.class)
@JsonDeserialize(as = ImmutableLedger.class)
public interface Ledger extends LedgerEntity {
  
  /**
   * Holds the three timestamps as their own immutable value, so the main record can carry them or
   * leave them out.
   */
  @Value.Immutable
  @JsonSerialize(as = ImmutableLedgerTransitives.class)
  @JsonDeserialize(as = ImmutableLedgerTransitives.class)
  interface LedgerTransitives {
    OffsetDateTime getCreatedAt();
    OffsetDateTime getUpdatedAt();
    OffsetDateTime getUpdatedTreeAt();
  }
  
  @Override String getId();
  String getExternalId();
  String getName();
  Optional<String> getDescription();
  Optional<String> getCurrentBlackBookId();
  String getCommitId();
  String getCreatedCommitId();
  String getUpdatedTreeCommitId();
  
  /**
   * Auxiliary keeps this out of equals, hashCode and toString, so two ledgers that differ only in
   * timestamps compare equal; Nullable lets it be absent.
   */
  @Value.Auxiliary
  @Nullable LedgerTransitives getTransitives();
  
  @Override
  default LedgerDocType getDocType() {
    return LedgerDocType.LEDGER;
  }
  

}
