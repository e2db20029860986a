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

@Generated(from = "Settlement", generator = "Immutables")
public final class ImmutableSettlement implements Settlement {
  private final String id;
  private final String ledgerId;
  private final String externalId;
  private final String settlementType;
  private final String settlementSubType;
  private final String settlementDescription;
  private final LocalDate settlementDate;
  private final BigDecimal settlementAmount;
  private final String createdCommitId;
  private final @Nullable Settlement.SettlementTransitives transitives;

  private ImmutableSettlement(
      String id,
      String ledgerId,
      String externalId,
      String settlementType,
      String settlementSubType,
      String settlementDescription,
      LocalDate settlementDate,
      BigDecimal settlementAmount,
      String createdCommitId,
      @Nullable Settlement.SettlementTransitives transitives) {
    this.id = id;
    this.ledgerId = ledgerId;
    this.externalId = externalId;
    this.settlementType = settlementType;
    this.settlementSubType = settlementSubType;
    this.settlementDescription = settlementDescription;
    this.settlementDate = settlementDate;
    this.settlementAmount = settlementAmount;
    this.createdCommitId = createdCommitId;
    this.transitives = transitives;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty(value = "id", required = true)
  @Override
  public String getId() {
    return id;
  }

  /**
   * @return The value of the {@code ledgerId} attribute
   */
  @JsonProperty(value = "ledgerId", required = true)
  @Override
  public String getLedgerId() {
    return ledgerId;
  }

  /**
   * @return The value of the {@code externalId} attribute
   */
  @JsonProperty(value = "externalId", required = true)
  @Override
  public String getExternalId() {
    return externalId;
  }

  /**
   * @return The value of the {@code settlementType} attribute
   */
  @JsonProperty(value = "settlementType", required = true)
  @Override
  public String getSettlementType() {
    return settlementType;
  }

  /**
   * @return The value of the {@code settlementSubType} attribute
   */
  @JsonProperty("settlementSubType")
  @Override
  public Optional<String> getSettlementSubType() {
    return Optional.ofNullable(settlementSubType);
  }

  /**
   * @return The value of the {@code settlementDescription} attribute
   */
  @JsonProperty("settlementDescription")
  @Override
  public Optional<String> getSettlementDescription() {
    return Optional.ofNullable(settlementDescription);
  }

  /**
   * @return The value of the {@code settlementDate} attribute
   */
  @JsonProperty(value = "settlementDate", required = true)
  @Override
  public LocalDate getSettlementDate() {
    return settlementDate;
  }

  /**
   * @return The value of the {@code settlementAmount} attribute
   */
  @JsonProperty(value = "settlementAmount", required = true)
  @Override
  public BigDecimal getSettlementAmount() {
    return settlementAmount;
  }

  /**
   * @return The value of the {@code createdCommitId} attribute
   */
  @JsonProperty(value = "createdCommitId", required = true)
  @Override
  public String getCreatedCommitId() {
    return createdCommitId;
  }

  /**
   * @return The value of the {@code transitives} attribute
   */
  @JsonProperty("transitives")
  @Override
  public @Nullable Settlement.SettlementTransitives getTransitives() {
    return transitives;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Settlement#getId() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSettlement withId(String value) {
    String newValue = Objects.requireNonNull(value, "id");
    if (this.id.equals(newValue)) {
      return this;
    }
    return new ImmutableSettlement(
        newValue,
        this.ledgerId,
        this.externalId,
        this.settlementType,
        this.settlementSubType,
        this.settlementDescription,
        this.settlementDate,
        this.settlementAmount,
        this.createdCommitId,
        this.transitives);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Settlement#getLedgerId() ledgerId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ledgerId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSettlement withLedgerId(String value) {
    String newValue = Objects.requireNonNull(value, "ledgerId");
    if (this.ledgerId.equals(newValue)) {
      return this;
    }
    return new ImmutableSettlement(this.id, newValue, this.externalId, this.settlementType, this.settlementSubType, this.settlementDescription, this.settlementDate, this.settlementAmount, this.createdCommitId, this.transitives);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Settlement#getExternalId() externalId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for externalId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSettlement withExternalId(String value) {
    String newValue = Objects.requireNonNull(value, "externalId");
    if (this.externalId.equals(newValue)) {
      return this;
    }
    return new ImmutableSettlement(this.id, this.ledgerId, newValue, this.settlementType, this.settlementSubType, this.settlementDescription, this.settlementDate, this.settlementAmount, this.createdCommitId, this.transitives);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Settlement#getSettlementType() settlementType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for settlementType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSettlement withSettlementType(String value) {
    String newValue = Objects.requireNonNull(value, "settlementType");
    if (this.settlementType.equals(newValue)) {
      return this;
    }
    return new ImmutableSettlement(this.id, this.ledgerId, this.externalId, newValue, this.settlementSubType, this.settlementDescription, this.settlementDate, this.settlementAmount, this.createdCommitId, this.transitives);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Settlement#getSettlementSubType() settlementSubType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for settlementSubType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSettlement withSettlementSubType(String value) {
    String newValue = Objects.requireNonNull(value, "settlementSubType");
    if (Objects.equals(this.settlementSubType, newValue)) {
      return this;
    }
    return new ImmutableSettlement(this.id, this.ledgerId, this.externalId, this.settlementType, newValue, this.settlementDescription, this.settlementDate, this.settlementAmount, this.createdCommitId, this.transitives);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Settlement#getSettlementSubType() settlementSubType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for settlementSubType
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSettlement withSettlementSubType(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.settlementSubType, value)) {
      return this;
    }
    return new ImmutableSettlement(this.id, this.ledgerId, this.externalId, this.settlementType, value, this.settlementDescription, this.settlementDate, this.settlementAmount, this.createdCommitId, this.transitives);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Settlement#getSettlementDescription() settlementDescription} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for settlementDescription
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSettlement withSettlementDescription(String value) {
    String newValue = Objects.requireNonNull(value, "settlementDescription");
    if (Objects.equals(this.settlementDescription, newValue)) {
      return this;
    }
    return new ImmutableSettlement(this.id, this.ledgerId, this.externalId, this.settlementType, this.settlementSubType, newValue, this.settlementDate, this.settlementAmount, this.createdCommitId, this.transitives);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Settlement#getSettlementDescription() settlementDescription} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for settlementDescription
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSettlement withSettlementDescription(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.settlementDescription, value)) {
      return this;
    }
    return new ImmutableSettlement(this.id, this.ledgerId, this.externalId, this.settlementType, this.settlementSubType, value, this.settlementDate, this.settlementAmount, this.createdCommitId, this.transitives);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Settlement#getSettlementDate() settlementDate} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for settlementDate
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSettlement withSettlementDate(LocalDate value) {
    if (this.settlementDate == value) {
      return this;
    }
    LocalDate newValue = Objects.requireNonNull(value, "settlementDate");
    return new ImmutableSettlement(this.id, this.ledgerId, this.externalId, this.settlementType, this.settlementSubType, this.settlementDescription, newValue, this.settlementAmount, this.createdCommitId, this.transitives);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Settlement#getSettlementAmount() settlementAmount} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for settlementAmount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSettlement withSettlementAmount(BigDecimal value) {
    BigDecimal newValue = Objects.requireNonNull(value, "settlementAmount");
    if (this.settlementAmount.equals(newValue)) {
      return this;
    }
    return new ImmutableSettlement(this.id, this.ledgerId, this.externalId, this.settlementType, this.settlementSubType, this.settlementDescription, this.settlementDate, newValue, this.createdCommitId, this.transitives);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Settlement#getCreatedCommitId() createdCommitId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdCommitId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSettlement withCreatedCommitId(String value) {
    String newValue = Objects.requireNonNull(value, "createdCommitId");
    if (this.createdCommitId.equals(newValue)) {
      return this;
    }
    return new ImmutableSettlement(this.id, this.ledgerId, this.externalId, this.settlementType, this.settlementSubType, this.settlementDescription, this.settlementDate, this.settlementAmount, newValue, this.transitives);
  }

  /**
   * Copy the current immutable object by setting a value for the nullable {@link Settlement#getTransitives() transitives} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for transitives (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSettlement withTransitives(@Nullable Settlement.SettlementTransitives value) {
    if (this.transitives == value) {
      return this;
    }
    return new ImmutableSettlement(this.id, this.ledgerId, this.externalId, this.settlementType, this.settlementSubType, this.settlementDescription, this.settlementDate, this.settlementAmount, this.createdCommitId, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSettlement} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSettlement
        && equalsByValue((ImmutableSettlement) another);
  }

  private boolean equalsByValue(ImmutableSettlement another) {
    return id.equals(another.id)
        && ledgerId.equals(another.ledgerId)
        && externalId.equals(another.externalId)
        && settlementType.equals(another.settlementType)
        && Objects.equals(settlementSubType, another.settlementSubType)
        && Objects.equals(settlementDescription, another.settlementDescription)
        && settlementDate.equals(another.settlementDate)
        && settlementAmount.equals(another.settlementAmount)
        && createdCommitId.equals(another.createdCommitId);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code ledgerId}, {@code externalId}, {@code settlementType}, {@code settlementSubType}, {@code settlementDescription}, {@code settlementDate}, {@code settlementAmount}, {@code createdCommitId}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + id.hashCode();
    h += (h << 5) + ledgerId.hashCode();
    h += (h << 5) + externalId.hashCode();
    h += (h << 5) + settlementType.hashCode();
    h += (h << 5) + Objects.hashCode(settlementSubType);
    h += (h << 5) + Objects.hashCode(settlementDescription);
    h += (h << 5) + settlementDate.hashCode();
    h += (h << 5) + settlementAmount.hashCode();
    h += (h << 5) + createdCommitId.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Settlement} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Settlement")
        .omitNullValues()
        .add("id", id)
        .add("ledgerId", ledgerId)
        .add("externalId", externalId)
        .add("settlementType", settlementType)
        .add("settlementSubType", settlementSubType)
        .add("settlementDescription", settlementDescription)
        .add("settlementDate", settlementDate)
        .add("settlementAmount", settlementAmount)
        .add("createdCommitId", createdCommitId)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "Settlement", generator = "Immutables")
  static final class Json implements Settlement {
    @JsonIgnore
    @Nullable String _id;
    @JsonIgnore
    @Nullable String _ledgerId;
    @JsonIgnore
    @Nullable String _externalId;
    @JsonIgnore
    @Nullable String _settlementType;
    @JsonIgnore
    Optional<String> _settlementSubType = Optional.empty();
    @JsonIgnore
    Optional<String> _settlementDescription = Optional.empty();
    @JsonIgnore
    @Nullable LocalDate _settlementDate;
    @JsonIgnore
    @Nullable BigDecimal _settlementAmount;
    @JsonIgnore
    @Nullable String _createdCommitId;
    @JsonIgnore
    @Nullable Settlement.SettlementTransitives _transitives;
    @JsonProperty(value = "id", required = true)
    public void setId(String id) {
      this._id = id;
    }
    @JsonProperty(value = "ledgerId", required = true)
    public void setLedgerId(String ledgerId) {
      this._ledgerId = ledgerId;
    }
    @JsonProperty(value = "externalId", required = true)
    public void setExternalId(String externalId) {
      this._externalId = externalId;
    }
    @JsonProperty(value = "settlementType", required = true)
    public void setSettlementType(String settlementType) {
      this._settlementType = settlementType;
    }
    @JsonProperty("settlementSubType")
    public void setSettlementSubType(Optional<String> settlementSubType) {
      this._settlementSubType = settlementSubType;
    }
    @JsonProperty("settlementDescription")
    public void setSettlementDescription(Optional<String> settlementDescription) {
      this._settlementDescription = settlementDescription;
    }
    @JsonProperty(value = "settlementDate", required = true)
    public void setSettlementDate(LocalDate settlementDate) {
      this._settlementDate = settlementDate;
    }
    @JsonProperty(value = "settlementAmount", required = true)
    public void setSettlementAmount(BigDecimal settlementAmount) {
      this._settlementAmount = settlementAmount;
    }
    @JsonProperty(value = "createdCommitId", required = true)
    public void setCreatedCommitId(String createdCommitId) {
      this._createdCommitId = createdCommitId;
    }
    @JsonProperty("transitives")
    public void setTransitives(@Nullable Settlement.SettlementTransitives transitives) {
      this._transitives = transitives;
    }
    @Override
    public String getId() { throw new UnsupportedOperationException(); }
    @Override
    public String getLedgerId() { throw new UnsupportedOperationException(); }
    @Override
    public String getExternalId() { throw new UnsupportedOperationException(); }
    @Override
    public String getSettlementType() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> getSettlementSubType() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> getSettlementDescription() { throw new UnsupportedOperationException(); }
    @Override
    public LocalDate getSettlementDate() { throw new UnsupportedOperationException(); }
    @Override
    public BigDecimal getSettlementAmount() { throw new UnsupportedOperationException(); }
    @Override
    public String getCreatedCommitId() { throw new UnsupportedOperationException(); }
    @Override
    public Settlement.SettlementTransitives getTransitives() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSettlement fromJson(Json json) {
    ImmutableSettlement.Builder builder = ImmutableSettlement.builder();
    if (json._id != null) {
      builder.id(json._id);
    }
    if (json._ledgerId != null) {
      builder.ledgerId(json._ledgerId);
    }
    if (json._externalId != null) {
      builder.externalId(json._externalId);
    }
    if (json._settlementType != null) {
      builder.settlementType(json._settlementType);
    }
    if (json._settlementSubType != null) {
      builder.settlementSubType(json._settlementSubType);
    }
    if (json._settlementDescription != null) {
      builder.settlementDescription(json._settlementDescription);
    }
    if (json._settlementDate != null) {
      builder.settlementDate(json._settlementDate);
    }
    if (json._settlementAmount != null) {
      builder.settlementAmount(json._settlementAmount);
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
   * Creates an immutable copy of a {@link Settlement} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Settlement instance
   */
  public static ImmutableSettlement copyOf(Settlement instance) {
    if (instance instanceof ImmutableSettlement) {
      return (ImmutableSettlement) instance;
    }
    return ImmutableSettlement.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSettlement ImmutableSettlement}.
   * <pre>
   * ImmutableSettlement.builder()
   *    .id(String) // required {@link Settlement#getId() id}
   *    .ledgerId(String) // required {@link Settlement#getLedgerId() ledgerId}
   *    .externalId(String) // required {@link Settlement#getExternalId() externalId}
   *    .settlementType(String) // required {@link Settlement#getSettlementType() settlementType}
   *    .settlementSubType(String) // optional {@link Settlement#getSettlementSubType() settlementSubType}
   *    .settlementDescription(String) // optional {@link Settlement#getSettlementDescription() settlementDescription}
   *    .settlementDate(java.time.LocalDate) // required {@link Settlement#getSettlementDate() settlementDate}
   *    .settlementAmount(java.math.BigDecimal) // required {@link Settlement#getSettlementAmount() settlementAmount}
   *    .createdCommitId(String) // required {@link Settlement#getCreatedCommitId() createdCommitId}
   *    .transitives(io.weltalia.thena.ledger.client.entities.Settlement.SettlementTransitives) // nullable {@link Settlement#getTransitives() transitives}
   *    .build();
   * </pre>
   * @return A new ImmutableSettlement builder
   */
  public static ImmutableSettlement.Builder builder() {
    return new ImmutableSettlement.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSettlement ImmutableSettlement}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Settlement", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_LEDGER_ID = 0x2L;
    private static final long INIT_BIT_EXTERNAL_ID = 0x4L;
    private static final long INIT_BIT_SETTLEMENT_TYPE = 0x8L;
    private static final long INIT_BIT_SETTLEMENT_DATE = 0x10L;
    private static final long INIT_BIT_SETTLEMENT_AMOUNT = 0x20L;
    private static final long INIT_BIT_CREATED_COMMIT_ID = 0x40L;
    private long initBits = 0x7fL;

    private String id;
    private String ledgerId;
    private String externalId;
    private String settlementType;
    private String settlementSubType;
    private String settlementDescription;
    private LocalDate settlementDate;
    private BigDecimal settlementAmount;
    private String createdCommitId;
    private Settlement.SettlementTransitives transitives;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Settlement} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableSettlement.Builder from(Settlement instance) {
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
    public final ImmutableSettlement.Builder from(LedgerEntity instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof Settlement) {
        Settlement instance = (Settlement) object;
        settlementType(instance.getSettlementType());
        ledgerId(instance.getLedgerId());
        createdCommitId(instance.getCreatedCommitId());
        Optional<String> settlementSubTypeOptional = instance.getSettlementSubType();
        if (settlementSubTypeOptional.isPresent()) {
          settlementSubType(settlementSubTypeOptional);
        }
        externalId(instance.getExternalId());
        settlementDate(instance.getSettlementDate());
        if ((bits & 0x1L) == 0) {
          id(instance.getId());
          bits |= 0x1L;
        }
        settlementAmount(instance.getSettlementAmount());
        @Nullable Settlement.SettlementTransitives transitivesValue = instance.getTransitives();
        if (transitivesValue != null) {
          transitives(transitivesValue);
        }
        Optional<String> settlementDescriptionOptional = instance.getSettlementDescription();
        if (settlementDescriptionOptional.isPresent()) {
          settlementDescription(settlementDescriptionOptional);
        }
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
     * Initializes the value for the {@link Settlement#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "id", required = true) 
    @CanIgnoreReturnValue 
    public final ImmutableSettlement.Builder id(String id) {
      this.id = Objects.requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link Settlement#getLedgerId() ledgerId} attribute.
     * @param ledgerId The value for ledgerId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "ledgerId", required = true) 
    @CanIgnoreReturnValue 
    public final ImmutableSettlement.Builder ledgerId(String ledgerId) {
      this.ledgerId = Objects.requireNonNull(ledgerId, "ledgerId");
      initBits &= ~INIT_BIT_LEDGER_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link Settlement#getExternalId() externalId} attribute.
     * @param externalId The value for externalId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "externalId", required = true) 
    @CanIgnoreReturnValue 
    public final ImmutableSettlement.Builder externalId(String externalId) {
      this.externalId = Objects.requireNonNull(externalId, "externalId");
      initBits &= ~INIT_BIT_EXTERNAL_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link Settlement#getSettlementType() settlementType} attribute.
     * @param settlementType The value for settlementType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "settlementType", required = true) 
    @CanIgnoreReturnValue 
    public final ImmutableSettlement.Builder settlementType(String settlementType) {
      this.settlementType = Objects.requireNonNull(settlementType, "settlementType");
      initBits &= ~INIT_BIT_SETTLEMENT_TYPE;
      return this;
    }

    /**
     * Initializes the optional value {@link Settlement#getSettlementSubType() settlementSubType} to settlementSubType.
     * @param settlementSubType The value for settlementSubType
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableSettlement.Builder settlementSubType(String settlementSubType) {
      this.settlementSubType = Objects.requireNonNull(settlementSubType, "settlementSubType");
      return this;
    }

    /**
     * Initializes the optional value {@link Settlement#getSettlementSubType() settlementSubType} to settlementSubType.
     * @param settlementSubType The value for settlementSubType
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("settlementSubType") 
    @CanIgnoreReturnValue 
    public final ImmutableSettlement.Builder settlementSubType(Optional<String> settlementSubType) {
      this.settlementSubType = settlementSubType.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link Settlement#getSettlementDescription() settlementDescription} to settlementDescription.
     * @param settlementDescription The value for settlementDescription
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableSettlement.Builder settlementDescription(String settlementDescription) {
      this.settlementDescription = Objects.requireNonNull(settlementDescription, "settlementDescription");
      return this;
    }

    /**
     * Initializes the optional value {@link Settlement#getSettlementDescription() settlementDescription} to settlementDescription.
     * @param settlementDescription The value for settlementDescription
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("settlementDescription") 
    @CanIgnoreReturnValue 
    public final ImmutableSettlement.Builder settlementDescription(Optional<String> settlementDescription) {
      this.settlementDescription = settlementDescription.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Settlement#getSettlementDate() settlementDate} attribute.
     * @param settlementDate The value for settlementDate 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "settlementDate", required = true) 
    @CanIgnoreReturnValue 
    public final ImmutableSettlement.Builder settlementDate(LocalDate settlementDate) {
      this.settlementDate = Objects.requireNonNull(settlementDate, "settlementDate");
      initBits &= ~INIT_BIT_SETTLEMENT_DATE;
      return this;
    }

    /**
     * Initializes the value for the {@link Settlement#getSettlementAmount() settlementAmount} attribute.
     * @param settlementAmount The value for settlementAmount 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "settlementAmount", required = true) 
    @CanIgnoreReturnValue 
    public final ImmutableSettlement.Builder settlementAmount(BigDecimal settlementAmount) {
      this.settlementAmount = Objects.requireNonNull(settlementAmount, "settlementAmount");
      initBits &= ~INIT_BIT_SETTLEMENT_AMOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link Settlement#getCreatedCommitId() createdCommitId} attribute.
     * @param createdCommitId The value for createdCommitId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "createdCommitId", required = true) 
    @CanIgnoreReturnValue 
    public final ImmutableSettlement.Builder createdCommitId(String createdCommitId) {
      this.createdCommitId = Objects.requireNonNull(createdCommitId, "createdCommitId");
      initBits &= ~INIT_BIT_CREATED_COMMIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link Settlement#getTransitives() transitives} attribute.
     * @param transitives The value for transitives (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("transitives") 
    @CanIgnoreReturnValue 
    public final ImmutableSettlement.Builder transitives(@Nullable Settlement.SettlementTransitives transitives) {
      this.transitives = transitives;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSettlement ImmutableSettlement}.
     * @return An immutable instance of Settlement
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSettlement build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSettlement(
          id,
          ledgerId,
          externalId,
          settlementType,
          settlementSubType,
          settlementDescription,
          settlementDate,
          settlementAmount,
          createdCommitId,
          transitives);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_LEDGER_ID) != 0) attributes.add("ledgerId");
      if ((initBits & INIT_BIT_EXTERNAL_ID) != 0) attributes.add("externalId");
      if ((initBits & INIT_BIT_SETTLEMENT_TYPE) != 0) attributes.add("settlementType");
      if ((initBits & INIT_BIT_SETTLEMENT_DATE) != 0) attributes.add("settlementDate");
      if ((initBits & INIT_BIT_SETTLEMENT_AMOUNT) != 0) attributes.add("settlementAmount");
      if ((initBits & INIT_BIT_CREATED_COMMIT_ID) != 0) attributes.add("createdCommitId");
      return "Cannot build Settlement, some of required attributes are not set " + attributes;
    }
  }
}
