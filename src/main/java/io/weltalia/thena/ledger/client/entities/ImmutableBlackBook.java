package io.weltalia.thena.ledger.client.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import jakarta.annotation.Nullable;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

@Generated(from = "BlackBook", generator = "Immutables")
public final class ImmutableBlackBook implements BlackBook {
  private final String id;
  private final String ledgerId;
  private final String externalId;
  private final String parentBlackBookId;
  private final String bookType;
  private final String bookSubType;
  private final String bookDescription;
  private final LocalDate bookDate;
  private final BigDecimal bookAmount;
  private final BigDecimal bookDeltaAmount;
  private final BigDecimal bookInflowAmount;
  private final BigDecimal bookOutflowAmount;
  private final String createdCommitId;
  private final @Nullable BlackBook.BlackBookTransitives transitives;

  private ImmutableBlackBook(
      String id,
      String ledgerId,
      String externalId,
      String parentBlackBookId,
      String bookType,
      String bookSubType,
      String bookDescription,
      LocalDate bookDate,
      BigDecimal bookAmount,
      BigDecimal bookDeltaAmount,
      BigDecimal bookInflowAmount,
      BigDecimal bookOutflowAmount,
      String createdCommitId,
      @Nullable BlackBook.BlackBookTransitives transitives) {
    this.id = id;
    this.ledgerId = ledgerId;
    this.externalId = externalId;
    this.parentBlackBookId = parentBlackBookId;
    this.bookType = bookType;
    this.bookSubType = bookSubType;
    this.bookDescription = bookDescription;
    this.bookDate = bookDate;
    this.bookAmount = bookAmount;
    this.bookDeltaAmount = bookDeltaAmount;
    this.bookInflowAmount = bookInflowAmount;
    this.bookOutflowAmount = bookOutflowAmount;
    this.createdCommitId = createdCommitId;
    this.transitives = transitives;
  }

  @JsonProperty(value = "id", required = true)
  @Override
  public String getId() {
    return id;
  }

  @JsonProperty(value = "ledgerId", required = true)
  @Override
  public String getLedgerId() {
    return ledgerId;
  }

  @JsonProperty("externalId")
  @Override
  public Optional<String> getExternalId() {
    return Optional.ofNullable(externalId);
  }

  @JsonProperty("parentBlackBookId")
  @Override
  public Optional<String> getParentBlackBookId() {
    return Optional.ofNullable(parentBlackBookId);
  }

  @JsonProperty(value = "bookType", required = true)
  @Override
  public String getBookType() {
    return bookType;
  }

  @JsonProperty("bookSubType")
  @Override
  public Optional<String> getBookSubType() {
    return Optional.ofNullable(bookSubType);
  }

  @JsonProperty("bookDescription")
  @Override
  public Optional<String> getBookDescription() {
    return Optional.ofNullable(bookDescription);
  }

  @JsonProperty(value = "bookDate", required = true)
  @Override
  public LocalDate getBookDate() {
    return bookDate;
  }

  @JsonProperty(value = "bookAmount", required = true)
  @Override
  public BigDecimal getBookAmount() {
    return bookAmount;
  }

  @JsonProperty("bookDeltaAmount")
  @Override
  public Optional<BigDecimal> getBookDeltaAmount() {
    return Optional.ofNullable(bookDeltaAmount);
  }

  @JsonProperty("bookInflowAmount")
  @Override
  public Optional<BigDecimal> getBookInflowAmount() {
    return Optional.ofNullable(bookInflowAmount);
  }

  @JsonProperty("bookOutflowAmount")
  @Override
  public Optional<BigDecimal> getBookOutflowAmount() {
    return Optional.ofNullable(bookOutflowAmount);
  }

  @JsonProperty(value = "createdCommitId", required = true)
  @Override
  public String getCreatedCommitId() {
    return createdCommitId;
  }

  @JsonProperty("transitives")
  @Override
  public @Nullable BlackBook.BlackBookTransitives getTransitives() {
    return transitives;
  }

  public final ImmutableBlackBook withId(String value) {
    String newValue = Objects.requireNonNull(value, "id");
    if (this.id.equals(newValue)) return this;
    return new ImmutableBlackBook(
        newValue,
        this.ledgerId,
        this.externalId,
        this.parentBlackBookId,
        this.bookType,
        this.bookSubType,
        this.bookDescription,
        this.bookDate,
        this.bookAmount,
        this.bookDeltaAmount,
        this.bookInflowAmount,
        this.bookOutflowAmount,
        this.createdCommitId,
        this.transitives);
  }

  public final ImmutableBlackBook withLedgerId(String value) {
    String newValue = Objects.requireNonNull(value, "ledgerId");
    if (this.ledgerId.equals(newValue)) return this;
    return new ImmutableBlackBook(
        this.id,
        newValue,
        this.externalId,
        this.parentBlackBookId,
        this.bookType,
        this.bookSubType,
        this.bookDescription,
        this.bookDate,
        this.bookAmount,
        this.bookDeltaAmount,
        this.bookInflowAmount,
        this.bookOutflowAmount,
        this.createdCommitId,
        this.transitives);
  }

  public final ImmutableBlackBook withExternalId(String value) {
    String newValue = Objects.requireNonNull(value, "externalId");
    if (Objects.equals(this.externalId, newValue)) return this;
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        newValue,
        this.parentBlackBookId,
        this.bookType,
        this.bookSubType,
        this.bookDescription,
        this.bookDate,
        this.bookAmount,
        this.bookDeltaAmount,
        this.bookInflowAmount,
        this.bookOutflowAmount,
        this.createdCommitId,
        this.transitives);
  }

  public final ImmutableBlackBook withExternalId(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.externalId, value)) return this;
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        value,
        this.parentBlackBookId,
        this.bookType,
        this.bookSubType,
        this.bookDescription,
        this.bookDate,
        this.bookAmount,
        this.bookDeltaAmount,
        this.bookInflowAmount,
        this.bookOutflowAmount,
        this.createdCommitId,
        this.transitives);
  }

  public final ImmutableBlackBook withParentBlackBookId(String value) {
    String newValue = Objects.requireNonNull(value, "parentBlackBookId");
    if (Objects.equals(this.parentBlackBookId, newValue)) return this;
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        this.externalId,
        newValue,
        this.bookType,
        this.bookSubType,
        this.bookDescription,
        this.bookDate,
        this.bookAmount,
        this.bookDeltaAmount,
        this.bookInflowAmount,
        this.bookOutflowAmount,
        this.createdCommitId,
        this.transitives);
  }

  public final ImmutableBlackBook withParentBlackBookId(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.parentBlackBookId, value)) return this;
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        this.externalId,
        value,
        this.bookType,
        this.bookSubType,
        this.bookDescription,
        this.bookDate,
        this.bookAmount,
        this.bookDeltaAmount,
        this.bookInflowAmount,
        this.bookOutflowAmount,
        this.createdCommitId,
        this.transitives);
  }

  /**
   * Replace the "bookType" attribute
   * @param value A new value for bookType
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBlackBook withBookType(String value) {
    String newValue = Objects.requireNonNull(value, "bookType");
    if (this.bookType.equals(newValue)) return this;
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        this.externalId,
        this.parentBlackBookId,
        newValue,
        this.bookSubType,
        this.bookDescription,
        this.bookDate,
        this.bookAmount,
        this.bookDeltaAmount,
        this.bookInflowAmount,
        this.bookOutflowAmount,
        this.createdCommitId,
        this.transitives);
  }

  /**
   * Replace the "bookSubType" attribute
   * @param value A new value for bookSubType
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBlackBook withBookSubType(String value) {
    String newValue = Objects.requireNonNull(value, "bookSubType");
    if (Objects.equals(this.bookSubType, newValue)) return this;
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        this.externalId,
        this.parentBlackBookId,
        this.bookType,
        newValue,
        this.bookDescription,
        this.bookDate,
        this.bookAmount,
        this.bookDeltaAmount,
        this.bookInflowAmount,
        this.bookOutflowAmount,
        this.createdCommitId,
        this.transitives);
  }

  /**
   * Replace the "bookSubType" attribute with optional-styled syntax
   * @param optional An optional value for bookSubType
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBlackBook withBookSubType(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.bookSubType, value)) return this;
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        this.externalId,
        this.parentBlackBookId,
        this.bookType,
        value,
        this.bookDescription,
        this.bookDate,
        this.bookAmount,
        this.bookDeltaAmount,
        this.bookInflowAmount,
        this.bookOutflowAmount,
        this.createdCommitId,
        this.transitives);
  }

  public final ImmutableBlackBook withBookDescription(String value) {
    String newValue = Objects.requireNonNull(value, "bookDescription");
    if (Objects.equals(this.bookDescription, newValue)) return this;
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        this.externalId,
        this.parentBlackBookId,
        this.bookType,
        this.bookSubType,
        newValue,
        this.bookDate,
        this.bookAmount,
        this.bookDeltaAmount,
        this.bookInflowAmount,
        this.bookOutflowAmount,
        this.createdCommitId,
        this.transitives);
  }

  public final ImmutableBlackBook withBookDescription(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.bookDescription, value)) return this;
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        this.externalId,
        this.parentBlackBookId,
        this.bookType,
        this.bookSubType,
        value,
        this.bookDate,
        this.bookAmount,
        this.bookDeltaAmount,
        this.bookInflowAmount,
        this.bookOutflowAmount,
        this.createdCommitId,
        this.transitives);
  }

  /**
   * Replace the "bookDate" attribute
   * @param value A new value for bookDate
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBlackBook withBookDate(LocalDate value) {
    if (this.bookDate == value) return this;
    LocalDate newValue = Objects.requireNonNull(value, "bookDate");
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        this.externalId,
        this.parentBlackBookId,
        this.bookType,
        this.bookSubType,
        this.bookDescription,
        newValue,
        this.bookAmount,
        this.bookDeltaAmount,
        this.bookInflowAmount,
        this.bookOutflowAmount,
        this.createdCommitId,
        this.transitives);
  }

  /**
   * Replace the "bookAmount" attribute
   * @param value A new value for bookAmount
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBlackBook withBookAmount(BigDecimal value) {
    BigDecimal newValue = Objects.requireNonNull(value, "bookAmount");
    if (this.bookAmount.equals(newValue)) return this;
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        this.externalId,
        this.parentBlackBookId,
        this.bookType,
        this.bookSubType,
        this.bookDescription,
        this.bookDate,
        newValue,
        this.bookDeltaAmount,
        this.bookInflowAmount,
        this.bookOutflowAmount,
        this.createdCommitId,
        this.transitives);
  }

  public final ImmutableBlackBook withBookDeltaAmount(BigDecimal value) {
    BigDecimal newValue = Objects.requireNonNull(value, "bookDeltaAmount");
    if (Objects.equals(this.bookDeltaAmount, newValue)) return this;
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        this.externalId,
        this.parentBlackBookId,
        this.bookType,
        this.bookSubType,
        this.bookDescription,
        this.bookDate,
        this.bookAmount,
        newValue,
        this.bookInflowAmount,
        this.bookOutflowAmount,
        this.createdCommitId,
        this.transitives);
  }

  public final ImmutableBlackBook withBookDeltaAmount(Optional<? extends BigDecimal> optional) {
    BigDecimal value = optional.orElse(null);
    if (Objects.equals(this.bookDeltaAmount, value)) return this;
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        this.externalId,
        this.parentBlackBookId,
        this.bookType,
        this.bookSubType,
        this.bookDescription,
        this.bookDate,
        this.bookAmount,
        value,
        this.bookInflowAmount,
        this.bookOutflowAmount,
        this.createdCommitId,
        this.transitives);
  }

  public final ImmutableBlackBook withBookInflowAmount(BigDecimal value) {
    BigDecimal newValue = Objects.requireNonNull(value, "bookInflowAmount");
    if (Objects.equals(this.bookInflowAmount, newValue)) return this;
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        this.externalId,
        this.parentBlackBookId,
        this.bookType,
        this.bookSubType,
        this.bookDescription,
        this.bookDate,
        this.bookAmount,
        this.bookDeltaAmount,
        newValue,
        this.bookOutflowAmount,
        this.createdCommitId,
        this.transitives);
  }

  public final ImmutableBlackBook withBookInflowAmount(Optional<? extends BigDecimal> optional) {
    BigDecimal value = optional.orElse(null);
    if (Objects.equals(this.bookInflowAmount, value)) return this;
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        this.externalId,
        this.parentBlackBookId,
        this.bookType,
        this.bookSubType,
        this.bookDescription,
        this.bookDate,
        this.bookAmount,
        this.bookDeltaAmount,
        value,
        this.bookOutflowAmount,
        this.createdCommitId,
        this.transitives);
  }

  public final ImmutableBlackBook withBookOutflowAmount(BigDecimal value) {
    BigDecimal newValue = Objects.requireNonNull(value, "bookOutflowAmount");
    if (Objects.equals(this.bookOutflowAmount, newValue)) return this;
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        this.externalId,
        this.parentBlackBookId,
        this.bookType,
        this.bookSubType,
        this.bookDescription,
        this.bookDate,
        this.bookAmount,
        this.bookDeltaAmount,
        this.bookInflowAmount,
        newValue,
        this.createdCommitId,
        this.transitives);
  }

  public final ImmutableBlackBook withBookOutflowAmount(Optional<? extends BigDecimal> optional) {
    BigDecimal value = optional.orElse(null);
    if (Objects.equals(this.bookOutflowAmount, value)) return this;
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        this.externalId,
        this.parentBlackBookId,
        this.bookType,
        this.bookSubType,
        this.bookDescription,
        this.bookDate,
        this.bookAmount,
        this.bookDeltaAmount,
        this.bookInflowAmount,
        value,
        this.createdCommitId,
        this.transitives);
  }

  public final ImmutableBlackBook withCreatedCommitId(String value) {
    String newValue = Objects.requireNonNull(value, "createdCommitId");
    if (this.createdCommitId.equals(newValue)) return this;
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        this.externalId,
        this.parentBlackBookId,
        this.bookType,
        this.bookSubType,
        this.bookDescription,
        this.bookDate,
        this.bookAmount,
        this.bookDeltaAmount,
        this.bookInflowAmount,
        this.bookOutflowAmount,
        newValue,
        this.transitives);
  }

  /**
   * Replace the "transitives" attribute
   * @param value A new value for transitives (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBlackBook withTransitives(@Nullable BlackBook.BlackBookTransitives value) {
    if (this.transitives == value) return this;
    return new ImmutableBlackBook(
        this.id,
        this.ledgerId,
        this.externalId,
        this.parentBlackBookId,
        this.bookType,
        this.bookSubType,
        this.bookDescription,
        this.bookDate,
        this.bookAmount,
        this.bookDeltaAmount,
        this.bookInflowAmount,
        this.bookOutflowAmount,
        this.createdCommitId,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableBlackBook} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableBlackBook
        && equalsByValue((ImmutableBlackBook) another);
  }

  private boolean equalsByValue(ImmutableBlackBook another) {
    return id.equals(another.id)
        && ledgerId.equals(another.ledgerId)
        && Objects.equals(externalId, another.externalId)
        && Objects.equals(parentBlackBookId, another.parentBlackBookId)
        && bookType.equals(another.bookType)
        && Objects.equals(bookSubType, another.bookSubType)
        && Objects.equals(bookDescription, another.bookDescription)
        && bookDate.equals(another.bookDate)
        && bookAmount.equals(another.bookAmount)
        && Objects.equals(bookDeltaAmount, another.bookDeltaAmount)
        && Objects.equals(bookInflowAmount, another.bookInflowAmount)
        && Objects.equals(bookOutflowAmount, another.bookOutflowAmount)
        && createdCommitId.equals(another.createdCommitId);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code ledgerId}, {@code externalId}, {@code parentBlackBookId}, {@code bookType}, {@code bookSubType}, {@code bookDescription}, {@code bookDate}, {@code bookAmount}, {@code bookDeltaAmount}, {@code bookInflowAmount}, {@code bookOutflowAmount}, {@code createdCommitId}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + id.hashCode();
    h += (h << 5) + ledgerId.hashCode();
    h += (h << 5) + Objects.hashCode(externalId);
    h += (h << 5) + Objects.hashCode(parentBlackBookId);
    h += (h << 5) + bookType.hashCode();
    h += (h << 5) + Objects.hashCode(bookSubType);
    h += (h << 5) + Objects.hashCode(bookDescription);
    h += (h << 5) + bookDate.hashCode();
    h += (h << 5) + bookAmount.hashCode();
    h += (h << 5) + Objects.hashCode(bookDeltaAmount);
    h += (h << 5) + Objects.hashCode(bookInflowAmount);
    h += (h << 5) + Objects.hashCode(bookOutflowAmount);
    h += (h << 5) + createdCommitId.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code BlackBook} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("BlackBook")
        .omitNullValues()
        .add("id", id)
        .add("ledgerId", ledgerId)
        .add("externalId", externalId)
        .add("parentBlackBookId", parentBlackBookId)
        .add("bookType", bookType)
        .add("bookSubType", bookSubType)
        .add("bookDescription", bookDescription)
        .add("bookDate", bookDate)
        .add("bookAmount", bookAmount)
        .add("bookDeltaAmount", bookDeltaAmount)
        .add("bookInflowAmount", bookInflowAmount)
        .add("bookOutflowAmount", bookOutflowAmount)
        .add("createdCommitId", createdCommitId)
        .toString();
  }

  /** @deprecated Do not use this type directly, it exists only for Json binding */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "BlackBook", generator = "Immutables")
  static final class Json implements BlackBook {
    @JsonIgnore String _id;
    @JsonIgnore String _ledgerId;
    @JsonIgnore Optional<String> _externalId = Optional.empty();
    @JsonIgnore Optional<String> _parentBlackBookId = Optional.empty();
    @JsonIgnore String _bookType;
    @JsonIgnore Optional<String> _bookSubType = Optional.empty();
    @JsonIgnore Optional<String> _bookDescription = Optional.empty();
    @JsonIgnore LocalDate _bookDate;
    @JsonIgnore BigDecimal _bookAmount;
    @JsonIgnore Optional<BigDecimal> _bookDeltaAmount = Optional.empty();
    @JsonIgnore Optional<BigDecimal> _bookInflowAmount = Optional.empty();
    @JsonIgnore Optional<BigDecimal> _bookOutflowAmount = Optional.empty();
    @JsonIgnore String _createdCommitId;
    @JsonIgnore @Nullable BlackBook.BlackBookTransitives _transitives;

    @JsonProperty(value = "id", required = true)
    public void setId(String id) {
      this._id = id;
    }

    @JsonProperty(value = "ledgerId", required = true)
    public void setLedgerId(String ledgerId) {
      this._ledgerId = ledgerId;
    }

    @JsonProperty("externalId")
    public void setExternalId(Optional<String> externalId) {
      this._externalId = externalId;
    }

    @JsonProperty("parentBlackBookId")
    public void setParentBlackBookId(Optional<String> parentBlackBookId) {
      this._parentBlackBookId = parentBlackBookId;
    }

    @JsonProperty(value = "bookType", required = true)
    public void setBookType(String bookType) {
      this._bookType = bookType;
    }

    @JsonProperty("bookSubType")
    public void setBookSubType(Optional<String> bookSubType) {
      this._bookSubType = bookSubType;
    }

    @JsonProperty("bookDescription")
    public void setBookDescription(Optional<String> bookDescription) {
      this._bookDescription = bookDescription;
    }

    @JsonProperty(value = "bookDate", required = true)
    public void setBookDate(LocalDate bookDate) {
      this._bookDate = bookDate;
    }

    @JsonProperty(value = "bookAmount", required = true)
    public void setBookAmount(BigDecimal bookAmount) {
      this._bookAmount = bookAmount;
    }

    @JsonProperty("bookDeltaAmount")
    public void setBookDeltaAmount(Optional<BigDecimal> bookDeltaAmount) {
      this._bookDeltaAmount = bookDeltaAmount;
    }

    @JsonProperty("bookInflowAmount")
    public void setBookInflowAmount(Optional<BigDecimal> bookInflowAmount) {
      this._bookInflowAmount = bookInflowAmount;
    }

    @JsonProperty("bookOutflowAmount")
    public void setBookOutflowAmount(Optional<BigDecimal> bookOutflowAmount) {
      this._bookOutflowAmount = bookOutflowAmount;
    }

    @JsonProperty(value = "createdCommitId", required = true)
    public void setCreatedCommitId(String createdCommitId) {
      this._createdCommitId = createdCommitId;
    }

    @JsonProperty("transitives")
    public void setTransitives(@Nullable BlackBook.BlackBookTransitives transitives) {
      this._transitives = transitives;
    }

    @Override
    public String getId() { throw new UnsupportedOperationException(); }
    @Override
    public String getLedgerId() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> getExternalId() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> getParentBlackBookId() { throw new UnsupportedOperationException(); }
    @Override
    public String getBookType() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> getBookSubType() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> getBookDescription() { throw new UnsupportedOperationException(); }
    @Override
    public LocalDate getBookDate() { throw new UnsupportedOperationException(); }
    @Override
    public BigDecimal getBookAmount() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<BigDecimal> getBookDeltaAmount() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<BigDecimal> getBookInflowAmount() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<BigDecimal> getBookOutflowAmount() { throw new UnsupportedOperationException(); }
    @Override
    public String getCreatedCommitId() { throw new UnsupportedOperationException(); }
    @Override
    public BlackBook.BlackBookTransitives getTransitives() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly if possible
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableBlackBook fromJson(Json json) {
    Builder builder = ImmutableBlackBook.builder();
    if (json._id != null) {
      builder.id(json._id);
    }
    if (json._ledgerId != null) {
      builder.ledgerId(json._ledgerId);
    }
    if (json._externalId != null) {
      builder.externalId(json._externalId);
    }
    if (json._parentBlackBookId != null) {
      builder.parentBlackBookId(json._parentBlackBookId);
    }
    if (json._bookType != null) {
      builder.bookType(json._bookType);
    }
    if (json._bookSubType != null) {
      builder.bookSubType(json._bookSubType);
    }
    if (json._bookDescription != null) {
      builder.bookDescription(json._bookDescription);
    }
    if (json._bookDate != null) {
      builder.bookDate(json._bookDate);
    }
    if (json._bookAmount != null) {
      builder.bookAmount(json._bookAmount);
    }
    if (json._bookDeltaAmount != null) {
      builder.bookDeltaAmount(json._bookDeltaAmount);
    }
    if (json._bookInflowAmount != null) {
      builder.bookInflowAmount(json._bookInflowAmount);
    }
    if (json._bookOutflowAmount != null) {
      builder.bookOutflowAmount(json._bookOutflowAmount);
    }
    if (json._createdCommitId != null) {
      builder.createdCommitId(json._createdCommitId);
    }
    if (json._transitives != null) {
      builder.transitives(json._transitives);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link BlackBook} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable BlackBook instance
   */
  public static ImmutableBlackBook copyOf(BlackBook instance) {
    if (instance instanceof ImmutableBlackBook) {
      return (ImmutableBlackBook) instance;
    }
    return ImmutableBlackBook.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableBlackBook ImmutableBlackBook}.
   * <pre>
   * ImmutableBlackBook.builder()
   *    .id(String) // required {@link BlackBook#getId() id}
   *    .ledgerId(String) // required {@link BlackBook#getLedgerId() ledgerId}
   *    .externalId(String) // optional {@link BlackBook#getExternalId() externalId}
   *    .parentBlackBookId(String) // optional {@link BlackBook#getParentBlackBookId() parentBlackBookId}
   *    .bookType(String) // required {@link BlackBook#getBookType() bookType}
   *    .bookSubType(String) // optional {@link BlackBook#getBookSubType() bookSubType}
   *    .bookDescription(String) // optional {@link BlackBook#getBookDescription() bookDescription}
   *    .bookDate(java.time.LocalDate) // required {@link BlackBook#getBookDate() bookDate}
   *    .bookAmount(BigDecimal) // required {@link BlackBook#getBookAmount() bookAmount}
   *    .bookDeltaAmount(BigDecimal) // optional {@link BlackBook#getBookDeltaAmount() bookDeltaAmount}
   *    .bookInflowAmount(BigDecimal) // optional {@link BlackBook#getBookInflowAmount() bookInflowAmount}
   *    .bookOutflowAmount(BigDecimal) // optional {@link BlackBook#getBookOutflowAmount() bookOutflowAmount}
   *    .createdCommitId(String) // required {@link BlackBook#getCreatedCommitId() createdCommitId}
   *    .transitives(BlackBook.BlackBookTransitives | null) // nullable {@link BlackBook#getTransitives() transitives}
   *    .build();
   * </pre>
   * @return A new ImmutableBlackBook builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBlackBook ImmutableBlackBook}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "BlackBook", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_LEDGER_ID = 0x2L;
    private static final long INIT_BIT_BOOK_TYPE = 0x4L;
    private static final long INIT_BIT_BOOK_DATE = 0x8L;
    private static final long INIT_BIT_BOOK_AMOUNT = 0x10L;
    private static final long INIT_BIT_CREATED_COMMIT_ID = 0x20L;
    private long initBits = 0x3fL;

    private String id;
    private String ledgerId;
    private String externalId;
    private String parentBlackBookId;
    private String bookType;
    private String bookSubType;
    private String bookDescription;
    private LocalDate bookDate;
    private BigDecimal bookAmount;
    private BigDecimal bookDeltaAmount;
    private BigDecimal bookInflowAmount;
    private BigDecimal bookOutflowAmount;
    private String createdCommitId;
    private @Nullable BlackBook.BlackBookTransitives transitives;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code BlackBook} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(BlackBook instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code LedgerEntity} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LedgerEntity instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof BlackBook) {
        BlackBook instance = (BlackBook) object;
        bookDate(instance.getBookDate());
        bookAmount(instance.getBookAmount());
        Optional<String> externalIdOptional = instance.getExternalId();
        if (externalIdOptional.isPresent()) {
          externalId(externalIdOptional);
        }
        Optional<BigDecimal> bookInflowAmountOptional = instance.getBookInflowAmount();
        if (bookInflowAmountOptional.isPresent()) {
          bookInflowAmount(bookInflowAmountOptional);
        }
        Optional<String> bookDescriptionOptional = instance.getBookDescription();
        if (bookDescriptionOptional.isPresent()) {
          bookDescription(bookDescriptionOptional);
        }
        Optional<BigDecimal> bookOutflowAmountOptional = instance.getBookOutflowAmount();
        if (bookOutflowAmountOptional.isPresent()) {
          bookOutflowAmount(bookOutflowAmountOptional);
        }
        Optional<String> parentBlackBookIdOptional = instance.getParentBlackBookId();
        if (parentBlackBookIdOptional.isPresent()) {
          parentBlackBookId(parentBlackBookIdOptional);
        }
        ledgerId(instance.getLedgerId());
        Optional<BigDecimal> bookDeltaAmountOptional = instance.getBookDeltaAmount();
        if (bookDeltaAmountOptional.isPresent()) {
          bookDeltaAmount(bookDeltaAmountOptional);
        }
        createdCommitId(instance.getCreatedCommitId());
        Optional<String> bookSubTypeOptional = instance.getBookSubType();
        if (bookSubTypeOptional.isPresent()) {
          bookSubType(bookSubTypeOptional);
        }
        if ((bits & 0x1L) == 0) {
          id(instance.getId());
          bits |= 0x1L;
        }
        BlackBook.BlackBookTransitives transitivesValue = instance.getTransitives();
        if (transitivesValue != null) {
          transitives(transitivesValue);
        }
        bookType(instance.getBookType());
      }
      if (object instanceof LedgerEntity) {
        LedgerEntity instance = (LedgerEntity) object;
        if ((bits & 0x1L) == 0) {
          id(instance.getId());
          bits |= 0x1L;
        }
      }
    }

    /**
     * Initializes the value for the {@link BlackBook#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "id", required = true)
    @CanIgnoreReturnValue 
    public final Builder id(String id) {
      this.id = Objects.requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link BlackBook#getLedgerId() ledgerId} attribute.
     * @param ledgerId The value for ledgerId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "ledgerId", required = true)
    @CanIgnoreReturnValue 
    public final Builder ledgerId(String ledgerId) {
      this.ledgerId = Objects.requireNonNull(ledgerId, "ledgerId");
      initBits &= ~INIT_BIT_LEDGER_ID;
      return this;
    }

    /**
     * Initializes the optional value {@link BlackBook#getExternalId() externalId} to externalId.
     * @param externalId The value for externalId
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder externalId(String externalId) {
      this.externalId = Objects.requireNonNull(externalId, "externalId");
      return this;
    }

    /**
     * Initializes the optional value {@link BlackBook#getExternalId() externalId} to externalId.
     * @param externalId The value for externalId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("externalId")
    @CanIgnoreReturnValue 
    public final Builder externalId(Optional<String> externalId) {
      this.externalId = externalId.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link BlackBook#getParentBlackBookId() parentBlackBookId} to parentBlackBookId.
     * @param parentBlackBookId The value for parentBlackBookId
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder parentBlackBookId(String parentBlackBookId) {
      this.parentBlackBookId = Objects.requireNonNull(parentBlackBookId, "parentBlackBookId");
      return this;
    }

    /**
     * Initializes the optional value {@link BlackBook#getParentBlackBookId() parentBlackBookId} to parentBlackBookId.
     * @param parentBlackBookId The value for parentBlackBookId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("parentBlackBookId")
    @CanIgnoreReturnValue 
    public final Builder parentBlackBookId(Optional<String> parentBlackBookId) {
      this.parentBlackBookId = parentBlackBookId.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link BlackBook#getBookType() bookType} attribute.
     * @param bookType The value for bookType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "bookType", required = true)
    @CanIgnoreReturnValue 
    public final Builder bookType(String bookType) {
      this.bookType = Objects.requireNonNull(bookType, "bookType");
      initBits &= ~INIT_BIT_BOOK_TYPE;
      return this;
    }

    /**
     * Initializes the optional value {@link BlackBook#getBookSubType() bookSubType} to bookSubType.
     * @param bookSubType The value for bookSubType
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder bookSubType(String bookSubType) {
      this.bookSubType = Objects.requireNonNull(bookSubType, "bookSubType");
      return this;
    }

    /**
     * Initializes the optional value {@link BlackBook#getBookSubType() bookSubType} to bookSubType.
     * @param bookSubType The value for bookSubType
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("bookSubType")
    @CanIgnoreReturnValue 
    public final Builder bookSubType(Optional<String> bookSubType) {
      this.bookSubType = bookSubType.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link BlackBook#getBookDescription() bookDescription} to bookDescription.
     * @param bookDescription The value for bookDescription
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder bookDescription(String bookDescription) {
      this.bookDescription = Objects.requireNonNull(bookDescription, "bookDescription");
      return this;
    }

    /**
     * Initializes the optional value {@link BlackBook#getBookDescription() bookDescription} to bookDescription.
     * @param bookDescription The value for bookDescription
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("bookDescription")
    @CanIgnoreReturnValue 
    public final Builder bookDescription(Optional<String> bookDescription) {
      this.bookDescription = bookDescription.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link BlackBook#getBookDate() bookDate} attribute.
     * @param bookDate The value for bookDate 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "bookDate", required = true)
    @CanIgnoreReturnValue 
    public final Builder bookDate(LocalDate bookDate) {
      this.bookDate = Objects.requireNonNull(bookDate, "bookDate");
      initBits &= ~INIT_BIT_BOOK_DATE;
      return this;
    }

    /**
     * Initializes the value for the {@link BlackBook#getBookAmount() bookAmount} attribute.
     * @param bookAmount The value for bookAmount 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "bookAmount", required = true)
    @CanIgnoreReturnValue 
    public final Builder bookAmount(BigDecimal bookAmount) {
      this.bookAmount = Objects.requireNonNull(bookAmount, "bookAmount");
      initBits &= ~INIT_BIT_BOOK_AMOUNT;
      return this;
    }

    /**
     * Initializes the optional value {@link BlackBook#getBookDeltaAmount() bookDeltaAmount} to bookDeltaAmount.
     * @param bookDeltaAmount The value for bookDeltaAmount
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder bookDeltaAmount(BigDecimal bookDeltaAmount) {
      this.bookDeltaAmount = Objects.requireNonNull(bookDeltaAmount, "bookDeltaAmount");
      return this;
    }

    /**
     * Initializes the optional value {@link BlackBook#getBookDeltaAmount() bookDeltaAmount} to bookDeltaAmount.
     * @param bookDeltaAmount The value for bookDeltaAmount
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("bookDeltaAmount")
    @CanIgnoreReturnValue 
    public final Builder bookDeltaAmount(Optional<? extends BigDecimal> bookDeltaAmount) {
      this.bookDeltaAmount = bookDeltaAmount.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link BlackBook#getBookInflowAmount() bookInflowAmount} to bookInflowAmount.
     * @param bookInflowAmount The value for bookInflowAmount
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder bookInflowAmount(BigDecimal bookInflowAmount) {
      this.bookInflowAmount = Objects.requireNonNull(bookInflowAmount, "bookInflowAmount");
      return this;
    }

    /**
     * Initializes the optional value {@link BlackBook#getBookInflowAmount() bookInflowAmount} to bookInflowAmount.
     * @param bookInflowAmount The value for bookInflowAmount
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("bookInflowAmount")
    @CanIgnoreReturnValue 
    public final Builder bookInflowAmount(Optional<? extends BigDecimal> bookInflowAmount) {
      this.bookInflowAmount = bookInflowAmount.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link BlackBook#getBookOutflowAmount() bookOutflowAmount} to bookOutflowAmount.
     * @param bookOutflowAmount The value for bookOutflowAmount
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder bookOutflowAmount(BigDecimal bookOutflowAmount) {
      this.bookOutflowAmount = Objects.requireNonNull(bookOutflowAmount, "bookOutflowAmount");
      return this;
    }

    /**
     * Initializes the optional value {@link BlackBook#getBookOutflowAmount() bookOutflowAmount} to bookOutflowAmount.
     * @param bookOutflowAmount The value for bookOutflowAmount
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("bookOutflowAmount")
    @CanIgnoreReturnValue 
    public final Builder bookOutflowAmount(Optional<? extends BigDecimal> bookOutflowAmount) {
      this.bookOutflowAmount = bookOutflowAmount.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link BlackBook#getCreatedCommitId() createdCommitId} attribute.
     * @param createdCommitId The value for createdCommitId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "createdCommitId", required = true)
    @CanIgnoreReturnValue 
    public final Builder createdCommitId(String createdCommitId) {
      this.createdCommitId = Objects.requireNonNull(createdCommitId, "createdCommitId");
      initBits &= ~INIT_BIT_CREATED_COMMIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link BlackBook#getTransitives() transitives} attribute.
     * @param transitives The value for transitives (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("transitives")
    @CanIgnoreReturnValue 
    public final Builder transitives(@Nullable BlackBook.BlackBookTransitives transitives) {
      this.transitives = transitives;
      return this;
    }

    /**
     * Builds a new {@link ImmutableBlackBook ImmutableBlackBook}.
     * @return An immutable instance of BlackBook
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableBlackBook build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableBlackBook(
          id,
          ledgerId,
          externalId,
          parentBlackBookId,
          bookType,
          bookSubType,
          bookDescription,
          bookDate,
          bookAmount,
          bookDeltaAmount,
          bookInflowAmount,
          bookOutflowAmount,
          createdCommitId,
          transitives);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_LEDGER_ID) != 0) attributes.add("ledgerId");
      if ((initBits & INIT_BIT_BOOK_TYPE) != 0) attributes.add("bookType");
      if ((initBits & INIT_BIT_BOOK_DATE) != 0) attributes.add("bookDate");
      if ((initBits & INIT_BIT_BOOK_AMOUNT) != 0) attributes.add("bookAmount");
      if ((initBits & INIT_BIT_CREATED_COMMIT_ID) != 0) attributes.add("createdCommitId");
      return "Cannot build BlackBook, some of required attributes are not set " + attributes;
    }
  }
}
