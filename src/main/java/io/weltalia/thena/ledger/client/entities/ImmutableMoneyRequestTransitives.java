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

@Generated(from = "MoneyRequest.MoneyRequestTransitives", generator = "Immutables")
public final class ImmutableMoneyRequestTransitives
    implements MoneyRequest.MoneyRequestTransitives {
  private final OffsetDateTime createdAt;
  private final OffsetDateTime updatedAt;

  private ImmutableMoneyRequestTransitives(OffsetDateTime createdAt, OffsetDateTime updatedAt) {
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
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
   * Copy the current immutable object by setting a value for the {@link MoneyRequest.MoneyRequestTransitives#getCreatedAt() createdAt} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdAt
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMoneyRequestTransitives withCreatedAt(OffsetDateTime value) {
    if (this.createdAt == value) return this;
    OffsetDateTime newValue = Objects.requireNonNull(value, "createdAt");
    return new ImmutableMoneyRequestTransitives(newValue, this.updatedAt);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MoneyRequest.MoneyRequestTransitives#getUpdatedAt() updatedAt} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for updatedAt
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMoneyRequestTransitives withUpdatedAt(OffsetDateTime value) {
    if (this.updatedAt == value) return this;
    OffsetDateTime newValue = Objects.requireNonNull(value, "updatedAt");
    return new ImmutableMoneyRequestTransitives(this.createdAt, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMoneyRequestTransitives} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMoneyRequestTransitives
        && equalsByValue((ImmutableMoneyRequestTransitives) another);
  }

  private boolean equalsByValue(ImmutableMoneyRequestTransitives another) {
    return createdAt.equals(another.createdAt)
        && updatedAt.equals(another.updatedAt);
  }

  /**
   * Computes a hash code from attributes: {@code createdAt}, {@code updatedAt}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + createdAt.hashCode();
    h += (h << 5) + updatedAt.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code MoneyRequestTransitives} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("MoneyRequestTransitives")
        .omitNullValues()
        .add("createdAt", createdAt)
        .add("updatedAt", updatedAt)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link MoneyRequest.MoneyRequestTransitives} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable MoneyRequestTransitives instance
   */
  public static ImmutableMoneyRequestTransitives copyOf(MoneyRequest.MoneyRequestTransitives instance) {
    if (instance instanceof ImmutableMoneyRequestTransitives) {
      return (ImmutableMoneyRequestTransitives) instance;
    }
    return ImmutableMoneyRequestTransitives.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMoneyRequestTransitives ImmutableMoneyRequestTransitives}.
   * <pre>
   * ImmutableMoneyRequestTransitives.builder()
   *    .createdAt(java.time.OffsetDateTime) // required {@link MoneyRequest.MoneyRequestTransitives#getCreatedAt() createdAt}
   *    .updatedAt(java.time.OffsetDateTime) // required {@link MoneyRequest.MoneyRequestTransitives#getUpdatedAt() updatedAt}
   *    .build();
   * </pre>
   * @return A new ImmutableMoneyRequestTransitives builder
   */
  public static ImmutableMoneyRequestTransitives.Builder builder() {
    return new ImmutableMoneyRequestTransitives.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableMoneyRequestTransitives ImmutableMoneyRequestTransitives}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "MoneyRequest.MoneyRequestTransitives", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_CREATED_AT = 0x1L;
    private static final long INIT_BIT_UPDATED_AT = 0x2L;
    private long initBits = 0x3L;

    private OffsetDateTime createdAt;
    private OffsetDateTime updatedAt;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code MoneyRequestTransitives} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(MoneyRequest.MoneyRequestTransitives instance) {
      Objects.requireNonNull(instance, "instance");
      createdAt(instance.getCreatedAt());
      updatedAt(instance.getUpdatedAt());
      return this;
    }

    /**
     * Initializes the value for the {@link MoneyRequest.MoneyRequestTransitives#getCreatedAt() createdAt} attribute.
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
     * Initializes the value for the {@link MoneyRequest.MoneyRequestTransitives#getUpdatedAt() updatedAt} attribute.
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
     * Builds a new {@link ImmutableMoneyRequestTransitives ImmutableMoneyRequestTransitives}.
     * @return An immutable instance of MoneyRequestTransitives
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableMoneyRequestTransitives build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMoneyRequestTransitives(createdAt, updatedAt);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CREATED_AT) != 0) attributes.add("createdAt");
      if ((initBits & INIT_BIT_UPDATED_AT) != 0) attributes.add("updatedAt");
      return "Cannot build MoneyRequestTransitives, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "MoneyRequest.MoneyRequestTransitives", generator = "Immutables")
  static final class Json implements MoneyRequest.MoneyRequestTransitives {
    @JsonIgnore OffsetDateTime _createdAt;
    @JsonIgnore OffsetDateTime _updatedAt;
    @JsonProperty(value = "createdAt", required = true)
    public void setCreatedAt(OffsetDateTime createdAt) {
      _createdAt = createdAt;
    }
    @JsonProperty(value = "updatedAt", required = true)
    public void setUpdatedAt(OffsetDateTime updatedAt) {
      _updatedAt = updatedAt;
    }
    @Override
    public OffsetDateTime getCreatedAt() { throw new UnsupportedOperationException(); }
    @Override
    public OffsetDateTime getUpdatedAt() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableMoneyRequestTransitives fromJson(Json json) {
    ImmutableMoneyRequestTransitives.Builder builder = ImmutableMoneyRequestTransitives.builder();
    if (json._createdAt != null) {
      builder.createdAt(json._createdAt);
    }
    if (json._updatedAt != null) {
      builder.updatedAt(json._updatedAt);
    }
    return builder.build();
  }
}
