package io.weltalia.thena.ledger.client.entities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.OffsetDateTime;

import org.immutables.value.Value;

/**
 * One commit of a ledger. Every other row names the commit that made it, and takes its timestamps
 * from the commit's createdAt.
 */
@Value.Immutable
@JsonSerialize(as = ImmutableCommit.class)
@JsonDeserialize(as = ImmutableCommit.class)
public interface Commit extends LedgerEntity {

  /**
   * Stored as commit_id.
   */
  @Override String getId();
  String getLedgerId();
  OffsetDateTime getCreatedAt();

  @Override
  default LedgerDocType getDocType() {
    return LedgerDocType.COMMIT;
  }
}
