/*
 * An immutable black book row of a ledger, read from and written to JSON through its generated
 * implementation. Optional fields are those a book may lack, and the nested transitives carry the
 * creation time, which stays outside the value's identity.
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
@JsonSerialize(as = ImmutableBlackBook.class)
@JsonDeserialize(as = ImmutableBlackBook.class)
public interface BlackBook extends LedgerEntity {

  /**
   * Values kept apart from the book's identity; here only the creation time.
   */
  @Value.Immutable
  @JsonSerialize(as = ImmutableBlackBookTransitives.class)
  @JsonDeserialize(as = ImmutableBlackBookTransitives.class)
  interface BlackBookTransitives {
    OffsetDateTime getCreatedAt();
  }

  @Override String getId();
  String getLedgerId();
  Optional<String> getExternalId();
  /**
   * Empty when the parent_black_book_id column is null; otherwise that UUID as text.
   */
  Optional<String> getParentBlackBookId();
  String getBookType();
  Optional<String> getBookSubType();
  Optional<String> getBookDescription();
  LocalDate getBookDate();
  BigDecimal getBookAmount();
  Optional<BigDecimal> getBookDeltaAmount();
  Optional<BigDecimal> getBookInflowAmount();
  Optional<BigDecimal> getBookOutflowAmount();
  String getCreatedCommitId();

  /**
   * Auxiliary and nullable, so createdAt is left out of equals and hashCode.
   */
  @Value.Auxiliary
  @Nullable BlackBookTransitives getTransitives();

  /**
   * Fixed per type, so a black book never reports another document type.
   */
  @Override
  default LedgerDocType getDocType() {
    return LedgerDocType.BLACK_BOOK;
  }
}
