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

@Generated(from = "ProjectionDetail.ProjectionDetailTransitives", generator = "Immutables")
public final class ImmutableProjectionDetailTransitives implements ProjectionDetail.ProjectionDetailTransitives {
  private final OffsetDateTime createdAt;

  private ImmutableProjectionDetailTransitives(OffsetDateTime createdAt) {
    this.createdAt = createdAt;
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
   * Copy the current immutable object by setting a value for the {@link ProjectionDetail.ProjectionDetailTransitives#getCreatedAt() createdAt} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdAt
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProjectionDetailTransitives withCreatedAt(OffsetDateTime value) {
    if (this.createdAt == value) return this;
    OffsetDateTime newValue = Objects.requireNonNull(value, "createdAt");
    return new ImmutableProjectionDetailTransitives(newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProjectionDetailTransitives
        && equalsByValue((ImmutableProjectionDetailTransitives) another);
  }

  private boolean equalsByValue(ImmutableProjectionDetailTransitives another) {
    return createdAt.equals(another.createdAt);
  }

  /**
   * Computes a hash code from attributes: {@code createdAt}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + createdAt.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProjectionDetailTransitives} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ProjectionDetailTransitives")
        .omitNullValues()
        .add("createdAt", createdAt)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link ProjectionDetail.ProjectionDetailTransitives} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProjectionDetailTransitives instance
   */
  public static ImmutableProjectionDetailTransitives copyOf(ProjectionDetail.ProjectionDetailTransitives instance) {
    if (instance instanceof ImmutableProjectionDetailTransitives) {
      return (ImmutableProjectionDetailTransitives) instance;
    }
    return ImmutableProjectionDetailTransitives.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProjectionDetailTransitives ImmutableProjectionDetailTransitives}.
   * <pre>
   * ImmutableProjectionDetailTransitives.builder()
   *    .createdAt(java.time.OffsetDateTime) // required {@link ProjectionDetail.ProjectionDetailTransitives#getCreatedAt() createdAt}
   *    .build();
   * </pre>
   * @return A new ImmutableProjectionDetailTransitives builder
   */
  public static ImmutableProjectionDetailTransitives.Builder builder() {
    return new ImmutableProjectionDetailTransitives.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProjectionDetailTransitives ImmutableProjectionDetailTransitives}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ProjectionDetail.ProjectionDetailTransitives", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_CREATED_AT = 0x1L;
    private long initBits = 0x1L;

    private OffsetDateTime createdAt;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProjectionDetail.ProjectionDetailTransitives} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ProjectionDetail.ProjectionDetailTransitives instance) {
      Objects.requireNonNull(instance, "instance");
      createdAt(instance.getCreatedAt());
      return this;
    }

    /**
     * Initializes the value for the {@link ProjectionDetail.ProjectionDetailTransitives#getCreatedAt() createdAt} attribute.
     * @param createdAt The value for createdAt 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty(value = "createdAt", required = true)
    public final Builder createdAt(OffsetDateTime createdAt) {
      this.createdAt = Objects.requireNonNull(createdAt, "createdAt");
      initBits &= ~INIT_BIT_CREATED_AT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProjectionDetailTransitives ImmutableProjectionDetailTransitives}.
     * @return An immutable instance of ProjectionDetailTransitives
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProjectionDetailTransitives build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProjectionDetailTransitives(createdAt);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CREATED_AT) != 0) attributes.add("createdAt");
      return "Cannot build ProjectionDetailTransitives, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Json deserializer class for {@link ProjectionDetail.ProjectionDetailTransitives}
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "ProjectionDetail.ProjectionDetailTransitives", generator = "Immutables")
  static final class Json implements ProjectionDetail.ProjectionDetailTransitives {
    @JsonIgnore OffsetDateTime _createdAt;

    Json() {
    }
    
    @JsonProperty(value = "createdAt", required = true)
    public void setCreatedAt(OffsetDateTime createdAt) {
      this._createdAt = createdAt;
    }

    @Override
    public OffsetDateTime getCreatedAt() { throw new UnsupportedOperationException(); }//NOSONAR
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated This instance creation method is intended for JSON deserialization, not for normal
   *            use.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableProjectionDetailTransitives fromJson(Json json) {
    ImmutableProjectionDetailTransitives.Builder builder = ImmutableProjectionDetailTransitives.builder();
    if (json._createdAt != null) {
      builder.createdAt(json._createdAt);
    }
    return builder.build();
  }
}
