/*
 * Holds one black book detail as an immutable value that Jackson reads and writes through the
 * generated ImmutableBlackBookDetail; its doc type is always BLACK_BOOK_DETAIL, and its creation
 * time sits apart in the transitives.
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
 * One child row of a black book, as a projection detail is of a projection.
 */
@Value.Immutable
@JsonSerialize(as = ImmutableBlackBookDetail.class)
@JsonDeserialize(as = ImmutableBlackBookDetail.class)
public interface BlackBookDetail extends LedgerEntity {

  /**
   * Per Commit, the creation time is taken from the createdAt of the commit named by
   * getCreatedCommitId.
   */
  @Value.Immutable
  @JsonSerialize(as = ImmutableBlackBookDetailTransitives.class)
  @JsonDeserialize(as = ImmutableBlackBookDetailTransitives.class)
  interface BlackBookDetailTransitives {
    OffsetDateTime getCreatedAt();
  }

  @Override String getId();
  String getBlackBookId();
  String getExternalId();
  String getDetailType();
  Optional<String> getDetailSubType();
  Optional<String> getDetailDescription();
  LocalDate getDetailDate();
  BigDecimal getDetailAmount();
  String getCreatedCommitId();

  @Value.Auxiliary
  @Nullable BlackBookDetailTransitives getTransitives();

  @Override
  default LedgerDocType getDocType() {
    return LedgerDocType.BLACK_BOOK_DETAIL;
  }
}
