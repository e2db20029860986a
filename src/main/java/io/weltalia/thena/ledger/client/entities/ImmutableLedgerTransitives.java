package io.weltalia.thena.ledger.client.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.immutables.value.Generated;

@Generated(from = "Ledger.LedgerTransitives", generator = "Immutables")
public final class ImmutableLedgerTransitives implements Ledger.LedgerTransitives {
  private final OffsetDateTime createdAt;
  private final OffsetDateTime updatedAt;
  private final OffsetDateTime updatedTreeAt;

  private ImmutableLedgerTransitives(OffsetDateTime createdAt, OffsetDateTime updatedAt, OffsetDateTime updatedTreeAt) {
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.updatedTreeAt = updatedTreeAt;
  }

  /**
   * @return The value of the {@code createdAt} attribute
   */
  @JsonProperty(value = "createdAt", required = true)
  @Override
  public OffsetDateTime getCreatedAt() {
    return createdAt;
  }

  /**
   * @return The value of the {@code updatedAt} attribute
   */
  @JsonProperty(value = "updatedAt", required = true)
  @Override
  public OffsetDateTime getUpdatedAt() {
    return updatedAt;
  }

  /**
   * @return The value of the {@code updatedTreeAt} attribute
   */
  @JsonProperty(value = "updatedTreeAt", required = true)
  @Override
  public OffsetDateTime getUpdatedTreeAt() {
    return updatedTreeAt;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Ledger.LedgerTransitives#getCreatedAt() createdAt} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdAt
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedgerTransitives withCreatedAt(OffsetDateTime value) {
    if (this.createdAt == value) return this;
    OffsetDateTime newValue = Objects.requireNonNull(value, "createdAt");
    return new ImmutableLedgerTransitives(newValue, this.updatedAt, this.updatedTreeAt);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Ledger.LedgerTransitives#getUpdatedAt() updatedAt} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for updatedAt
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedgerTransitives withUpdatedAt(OffsetDateTime value) {
    if (this.updatedAt == value) return this;
    OffsetDateTime newValue = Objects.requireNonNull(value, "updatedAt");
    return new ImmutableLedgerTransitives(this.createdAt, newValue, this.updatedTreeAt);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Ledger.LedgerTransitives#getUpdatedTreeAt() updatedTreeAt} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for updatedTreeAt
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedgerTransitives withUpdatedTreeAt(OffsetDateTime value) {
    if (this.updatedTreeAt == value) return this;
    OffsetDateTime newValue = Objects.requireNonNull(value, "updatedTreeAt");
    return new ImmutableLedgerTransitives(this.createdAt, this.updatedAt, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLedgerTransitives} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLedgerTransitives
        && equalsByValue((ImmutableLedgerTransitives) another);
  }

  private boolean equalsByValue(ImmutableLedgerTransitives another) {
    return createdAt.equals(another.createdAt)
        && updatedAt.equals(another.updatedAt)
        && updatedTreeAt.equals(another.updatedTreeAt);
  }

  /**
   * Computes a hash code from attributes: {@code createdAt}, {@code updatedAt}, {@code updatedTreeAt}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + createdAt.hashCode();
    h += (h << 5) + updatedAt.hashCode();
    h += (h << 5) + updatedTreeAt.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LedgerTransitives} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LedgerTransitives")
        .omitNullValues()
        .add("createdAt", createdAt)
        .add("updatedAt", updatedAt)
        .add("updatedTreeAt", updatedTreeAt)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link Ledger.LedgerTransitives} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LedgerTransitives instance
   */
  public static ImmutableLedgerTransitives copyOf(Ledger.LedgerTransitives instance) {
    if (instance instanceof ImmutableLedgerTransitives) {
      return (ImmutableLedgerTransitives) instance;
    }
    return ImmutableLedgerTransitives.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLedgerTransitives ImmutableLedgerTransitives}.
   * <pre>
   * ImmutableLedgerTransitives.builder()
   *    .createdAt(java.time.OffsetDateTime) // required {@link Ledger.LedgerTransitives#getCreatedAt() createdAt}
   *    .updatedAt(java.time.OffsetDateTime) // required {@link Ledger.LedgerTransitives#getUpdatedAt() updatedAt}
   *    .updatedTreeAt(java.time.OffsetDateTime) // required {@link Ledger.LedgerTransitives#getUpdatedTreeAt() updatedTreeAt}
   *    .build();
   * </pre>
   * @return A new ImmutableLedgerTransitives builder
   */
  public static ImmutableLedgerTransitives.Builder builder() {
    return new ImmutableLedgerTransitives.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLedgerTransitives ImmutableLedgerTransitives}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Ledger.LedgerTransitives", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_CREATED_AT = 0x1L;
    private static final long INIT_BIT_UPDATED_AT = 0x2L;
    private static final long INIT_BIT_UPDATED_TREE_AT = 0x4L;
    private long initBits = 0x7L;

    private OffsetDateTime createdAt;
    private OffsetDateTime updatedAt;
    private OffsetDateTime updatedTreeAt;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LedgerTransitives} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(Ledger.LedgerTransitives instance) {
      Objects.requireNonNull(instance, "instance");
      createdAt(instance.getCreatedAt());
      updatedAt(instance.getUpdatedAt());
      updatedTreeAt(instance.getUpdatedTreeAt());
      return this;
    }

    /**
     * Initializes the value for the {@link Ledger.LedgerTransitives#getCreatedAt() createdAt} attribute.
     * @param createdAt The value for createdAt 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "createdAt", required = true)
    @CanIgnoreReturnValue 
    public final Builder createdAt(OffsetDateTime createdAt) {
      this.createdAt = Objects.requireNonNull(createdAt, "createdAt");
      initBits &= ~INIT_BIT_CREATED_AT;
      return this;
    }

    /**
     * Initializes the value for the {@link Ledger.LedgerTransitives#getUpdatedAt() updatedAt} attribute.
     * @param updatedAt The value for updatedAt 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "updatedAt", required = true)
    @CanIgnoreReturnValue 
    public final Builder updatedAt(OffsetDateTime updatedAt) {
      this.updatedAt = Objects.requireNonNull(updatedAt, "updatedAt");
      initBits &= ~INIT_BIT_UPDATED_AT;
      return this;
    }

    /**
     * Initializes the value for the {@link Ledger.LedgerTransitives#getUpdatedTreeAt() updatedTreeAt} attribute.
     * @param updatedTreeAt The value for updatedTreeAt 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "updatedTreeAt", required = true)
    @CanIgnoreReturnValue 
    public final Builder updatedTreeAt(OffsetDateTime updatedTreeAt) {
      this.updatedTreeAt = Objects.requireNonNull(updatedTreeAt, "updatedTreeAt");
      initBits &= ~INIT_BIT_UPDATED_TREE_AT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLedgerTransitives ImmutableLedgerTransitives}.
     * @return An immutable instance of LedgerTransitives
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLedgerTransitives build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLedgerTransitives(createdAt, updatedAt, updatedTreeAt);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CREATED_AT) != 0) attributes.add("createdAt");
      if ((initBits & INIT_BIT_UPDATED_AT) != 0) attributes.add("updatedAt");
      if ((initBits & INIT_BIT_UPDATED_TREE_AT) != 0) attributes.add("updatedTreeAt");
      return "Cannot build LedgerTransitives, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "Ledger.LedgerTransitives", generator = "Immutables")
  static final class Json implements Ledger.LedgerTransitives {
    @JsonIgnore OffsetDateTime _createdAt;
    @JsonIgnore OffsetDateTime _updatedAt;
    @JsonIgnore OffsetDateTime _updatedTreeAt;
    @JsonProperty(value = "createdAt", required = true)
    public void setCreatedAt(OffsetDateTime createdAt) {
      _createdAt = createdAt;
    }
    @JsonProperty(value = "updatedAt", required = true)
    public void setUpdatedAt(OffsetDateTime updatedAt) {
      _updatedAt = updatedAt;
    }
    @JsonProperty(value = "updatedTreeAt", required = true)
    public void setUpdatedTreeAt(OffsetDateTime updatedTreeAt) {
      _updatedTreeAt = updatedTreeAt;
    }
    @Override
    public OffsetDateTime getCreatedAt() { throw new UnsupportedOperationException(); }
    @Override
    public OffsetDateTime getUpdatedAt() { throw new UnsupportedOperationException(); }
    @Override
    public OffsetDateTime getUpdatedTreeAt() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLedgerTransitives fromJson(Json json) {
    ImmutableLedgerTransitives.Builder builder = ImmutableLedgerTransitives.builder();
    if (json._createdAt != null) {
      builder.createdAt(json._createdAt);
    }
    if (json._updatedAt != null) {
      builder.updatedAt(json._updatedAt);
    }
    if (json._updatedTreeAt != null) {
      builder.updatedTreeAt(json._updatedTreeAt);
    }
    return builder.build();
  }
}
