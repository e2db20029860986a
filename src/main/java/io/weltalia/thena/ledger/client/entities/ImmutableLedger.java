package io.weltalia.thena.ledger.client.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import jakarta.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

@Generated(from = "Ledger", generator = "Immutables")
@SuppressWarnings({"all"})
public final class ImmutableLedger implements Ledger {
  private final String id;
  private final String externalId;
  private final String name;
  private final String description;
  private final String currentBlackBookId;
  private final String commitId;
  private final String createdCommitId;
  private final String updatedTreeCommitId;
  private final @Nullable Ledger.LedgerTransitives transitives;

  private ImmutableLedger(
      String id, 
      String externalId, 
      String name, 
      String description, 
      String currentBlackBookId, 
      String commitId, 
      String createdCommitId, 
      String updatedTreeCommitId, 
      @Nullable Ledger.LedgerTransitives transitives) {
    this.id = id;
    this.externalId = externalId;
    this.name = name;
    this.description = description;
    this.currentBlackBookId = currentBlackBookId;
    this.commitId = commitId;
    this.createdCommitId = createdCommitId;
    this.updatedTreeCommitId = updatedTreeCommitId;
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
   * @return The value of the {@code externalId} attribute
   */
  @JsonProperty(value = "externalId", required = true)
  @Override
  public String getExternalId() {
    return externalId;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @JsonProperty(value = "name", required = true)
  @Override
  public String getName() {
    return name;
  }

  /**
   * @return The value of the {@code description} attribute
   */
  @JsonProperty("description")
  @Override
  public Optional<String> getDescription() {
    return Optional.ofNullable(description);
  }

  /**
   * @return The value of the {@code currentBlackBookId} attribute
   */
  @JsonProperty("currentBlackBookId")
  @Override
  public Optional<String> getCurrentBlackBookId() {
    return Optional.ofNullable(currentBlackBookId);
  }

  /**
   * @return The value of the {@code commitId} attribute
   */
  @JsonProperty(value = "commitId", required = true)
  @Override
  public String getCommitId() {
    return commitId;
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
   * @return The value of the {@code updatedTreeCommitId} attribute
   */
  @JsonProperty(value = "updatedTreeCommitId", required = true)
  @Override
  public String getUpdatedTreeCommitId() {
    return updatedTreeCommitId;
  }

  /**
   * @return The value of the {@code transitives} attribute
   */
  @JsonProperty("transitives")
  @Override
  public @Nullable Ledger.LedgerTransitives getTransitives() {
    return transitives;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Ledger#getId() id} attribute.
   * A value strict equality check (using {@code equals()}) is used to compare the old and new value.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedger withId(String value) {
    String newValue = Objects.requireNonNull(value, "id");
    if (this.id.equals(newValue)) return this;
    return new ImmutableLedger(
        newValue,
        this.externalId,
        this.name,
        this.description,
        this.currentBlackBookId,
        this.commitId,
        this.createdCommitId,
        this.updatedTreeCommitId,
        this.transitives);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Ledger#getExternalId() externalId} attribute.
   * A value strict equality check (using {@code equals()}) is used to compare the old and new value.
   * @param value A new value for externalId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedger withExternalId(String value) {
    String newValue = Objects.requireNonNull(value, "externalId");
    if (this.externalId.equals(newValue)) return this;
    return new ImmutableLedger(
        this.id,
        newValue,
        this.name,
        this.description,
        this.currentBlackBookId,
        this.commitId,
        this.createdCommitId,
        this.updatedTreeCommitId,
        this.transitives);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Ledger#getName() name} attribute.
   * A value strict equality check (using {@code equals()}) is used to compare the old and new value.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedger withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (this.name.equals(newValue)) return this;
    return new ImmutableLedger(
        this.id,
        this.externalId,
        newValue,
        this.description,
        this.currentBlackBookId,
        this.commitId,
        this.createdCommitId,
        this.updatedTreeCommitId,
        this.transitives);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link Ledger#getDescription() description} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for description
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLedger withDescription(String value) {
    String newValue = Objects.requireNonNull(value, "description");
    if (Objects.equals(this.description, newValue)) return this;
    return new ImmutableLedger(
        this.id,
        this.externalId,
        this.name,
        newValue,
        this.currentBlackBookId,
        this.commitId,
        this.createdCommitId,
        this.updatedTreeCommitId,
        this.transitives);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Ledger#getDescription() description} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for description
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLedger withDescription(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.description, value)) return this;
    return new ImmutableLedger(
        this.id,
        this.externalId,
        this.name,
        value,
        this.currentBlackBookId,
        this.commitId,
        this.createdCommitId,
        this.updatedTreeCommitId,
        this.transitives);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link Ledger#getCurrentBlackBookId() currentBlackBookId} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for currentBlackBookId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLedger withCurrentBlackBookId(String value) {
    String newValue = Objects.requireNonNull(value, "currentBlackBookId");
    if (Objects.equals(this.currentBlackBookId, newValue)) return this;
    return new ImmutableLedger(
        this.id,
        this.externalId,
        this.name,
        this.description,
        newValue,
        this.commitId,
        this.createdCommitId,
        this.updatedTreeCommitId,
        this.transitives);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Ledger#getCurrentBlackBookId() currentBlackBookId} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for currentBlackBookId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLedger withCurrentBlackBookId(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.currentBlackBookId, value)) return this;
    return new ImmutableLedger(
        this.id,
        this.externalId,
        this.name,
        this.description,
        value,
        this.commitId,
        this.createdCommitId,
        this.updatedTreeCommitId,
        this.transitives);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Ledger#getCommitId() commitId} attribute.
   * A value strict equality check (using {@code equals()}) is used to compare the old and new value.
   * @param value A new value for commitId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedger withCommitId(String value) {
    String newValue = Objects.requireNonNull(value, "commitId");
    if (this.commitId.equals(newValue)) return this;
    return new ImmutableLedger(
        this.id,
        this.externalId,
        this.name,
        this.description,
        this.currentBlackBookId,
        newValue,
        this.createdCommitId,
        this.updatedTreeCommitId,
        this.transitives);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Ledger#getCreatedCommitId() createdCommitId} attribute.
   * A value strict equality check (using {@code equals()}) is used to compare the old and new value.
   * @param value A new value for createdCommitId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedger withCreatedCommitId(String value) {
    String newValue = Objects.requireNonNull(value, "createdCommitId");
    if (this.createdCommitId.equals(newValue)) return this;
    return new ImmutableLedger(
        this.id,
        this.externalId,
        this.name,
        this.description,
        this.currentBlackBookId,
        this.commitId,
        newValue,
        this.updatedTreeCommitId,
        this.transitives);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Ledger#getUpdatedTreeCommitId() updatedTreeCommitId} attribute.
   * A value strict equality check (using {@code equals()}) is used to compare the old and new value.
   * @param value A new value for updatedTreeCommitId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedger withUpdatedTreeCommitId(String value) {
    String newValue = Objects.requireNonNull(value, "updatedTreeCommitId");
    if (this.updatedTreeCommitId.equals(newValue)) return this;
    return new ImmutableLedger(
        this.id,
        this.externalId,
        this.name,
        this.description,
        this.currentBlackBookId,
        this.commitId,
        this.createdCommitId,
        newValue,
        this.transitives);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Ledger#getTransitives() transitives} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transitives (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLedger withTransitives(@Nullable Ledger.LedgerTransitives value) {
    if (this.transitives == value) return this;
    return new ImmutableLedger(
        this.id,
        this.externalId,
        this.name,
        this.description,
        this.currentBlackBookId,
        this.commitId,
        this.createdCommitId,
        this.updatedTreeCommitId,
        value);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLedger
        && equalsByValue((ImmutableLedger) another);
  }

  private boolean equalsByValue(ImmutableLedger another) {
    return id.equals(another.id)
        && externalId.equals(another.externalId)
        && name.equals(another.name)
        && Objects.equals(description, another.description)
        && Objects.equals(currentBlackBookId, another.currentBlackBookId)
        && commitId.equals(another.commitId)
        && createdCommitId.equals(another.createdCommitId)
        && updatedTreeCommitId.equals(another.updatedTreeCommitId);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code externalId}, {@code name}, {@code description}, {@code currentBlackBookId}, {@code commitId}, {@code createdCommitId}, {@code updatedTreeCommitId}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + id.hashCode();
    h += (h << 5) + externalId.hashCode();
    h += (h << 5) + name.hashCode();
    h += (h << 5) + Objects.hashCode(description);
    h += (h << 5) + Objects.hashCode(currentBlackBookId);
    h += (h << 5) + commitId.hashCode();
    h += (h << 5) + createdCommitId.hashCode();
    h += (h << 5) + updatedTreeCommitId.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Ledger} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Ledger")
        .omitNullValues()
        .add("id", id)
        .add("externalId", externalId)
        .add("name", name)
        .add("description", description)
        .add("currentBlackBookId", currentBlackBookId)
        .add("commitId", commitId)
        .add("createdCommitId", createdCommitId)
        .add("updatedTreeCommitId", updatedTreeCommitId)
        .toString();
  }

  @Deprecated
  @Generated(from = "Ledger", generator = "Immutables")
  @JsonDeserialize
  static final class Json
      implements Ledger {
    @JsonIgnore String _id;
    @JsonIgnore String _externalId;
    @JsonIgnore String _name;
    @JsonIgnore Optional<String> _description = Optional.empty();
    @JsonIgnore Optional<String> _currentBlackBookId = Optional.empty();
    @JsonIgnore String _commitId;
    @JsonIgnore String _createdCommitId;
    @JsonIgnore String _updatedTreeCommitId;
    @JsonIgnore Ledger.LedgerTransitives _transitives;

    @JsonProperty(value = "id", required = true)
    public void setId(String id) {
      this._id = id;
    }

    @JsonProperty(value = "externalId", required = true)
    public void setExternalId(String externalId) {
      this._externalId = externalId;
    }

    @JsonProperty(value = "name", required = true)
    public void setName(String name) {
      this._name = name;
    }

    @JsonProperty("description")
    public void setDescription(Optional<String> description) {
      this._description = description;
    }

    @JsonProperty("currentBlackBookId")
    public void setCurrentBlackBookId(Optional<String> currentBlackBookId) {
      this._currentBlackBookId = currentBlackBookId;
    }

    @JsonProperty(value = "commitId", required = true)
    public void setCommitId(String commitId) {
      this._commitId = commitId;
    }

    @JsonProperty(value = "createdCommitId", required = true)
    public void setCreatedCommitId(String createdCommitId) {
      this._createdCommitId = createdCommitId;
    }

    @JsonProperty(value = "updatedTreeCommitId", required = true)
    public void setUpdatedTreeCommitId(String updatedTreeCommitId) {
      this._updatedTreeCommitId = updatedTreeCommitId;
    }

    @JsonProperty("transitives")
    public void setTransitives(@Nullable Ledger.LedgerTransitives transitives) {
      this._transitives = transitives;
    }

    @Override
    public String getId() { throw new UnsupportedOperationException(); }

    @Override
    public String getExternalId() { throw new UnsupportedOperationException(); }

    @Override
    public String getName() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<String> getDescription() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<String> getCurrentBlackBookId() { throw new UnsupportedOperationException(); }

    @Override
    public String getCommitId() { throw new UnsupportedOperationException(); }

    @Override
    public String getCreatedCommitId() { throw new UnsupportedOperationException(); }

    @Override
    public String getUpdatedTreeCommitId() { throw new UnsupportedOperationException(); }

    @Override
    public Ledger.LedgerTransitives getTransitives() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this constructor, it is used only for JSON deserialization process
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
   static ImmutableLedger fromJson(Json json) {
    ImmutableLedger.Builder builder = ImmutableLedger.builder();
    if (json._id != null) {
      builder.id(json._id);
    }
    if (json._externalId != null) {
      builder.externalId(json._externalId);
    }
    if (json._name != null) {
      builder.name(json._name);
    }
    if (json._description != null) {
      builder.description(json._description);
    }
    if (json._currentBlackBookId != null) {
      builder.currentBlackBookId(json._currentBlackBookId);
    }
    if (json._commitId != null) {
      builder.commitId(json._commitId);
    }
    if (json._createdCommitId != null) {
      builder.createdCommitId(json._createdCommitId);
    }
    if (json._updatedTreeCommitId != null) {
      builder.updatedTreeCommitId(json._updatedTreeCommitId);
    }
    if (json._transitives != null) {
      builder.transitives(json._transitives);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Ledger} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Ledger instance
   */
  public static ImmutableLedger copyOf(Ledger instance) {
    if (instance instanceof ImmutableLedger) {
      return (ImmutableLedger) instance;
    }
    return ImmutableLedger.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLedger ImmutableLedger}.
   * <pre>
   * ImmutableLedger.builder()
   *    .id(String) // required {@link Ledger#getId() id}
   *    .externalId(String) // required {@link Ledger#getExternalId() externalId}
   *    .name(String) // required {@link Ledger#getName() name}
   *    .description(String) // optional {@link Ledger#getDescription() description}
   *    .currentBlackBookId(String) // optional {@link Ledger#getCurrentBlackBookId() currentBlackBookId}
   *    .commitId(String) // required {@link Ledger#getCommitId() commitId}
   *    .createdCommitId(String) // required {@link Ledger#getCreatedCommitId() createdCommitId}
   *    .updatedTreeCommitId(String) // required {@link Ledger#getUpdatedTreeCommitId() updatedTreeCommitId}
   *    .transitives(io.weltalia.thena.ledger.client.entities.Ledger.LedgerTransitives | null) // nullable {@link Ledger#getTransitives() transitives}
   *    .build();
   * </pre>
   * @return A new ImmutableLedger builder
   */
  public static ImmutableLedger.Builder builder() {
    return new ImmutableLedger.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLedger ImmutableLedger}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Ledger", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_EXTERNAL_ID = 0x2L;
    private static final long INIT_BIT_NAME = 0x4L;
    private static final long INIT_BIT_COMMIT_ID = 0x8L;
    private static final long INIT_BIT_CREATED_COMMIT_ID = 0x10L;
    private static final long INIT_BIT_UPDATED_TREE_COMMIT_ID = 0x20L;
    private long initBits = 0x3fL;

    private String id;
    private String externalId;
    private String name;
    private String description;
    private String currentBlackBookId;
    private String commitId;
    private String createdCommitId;
    private String updatedTreeCommitId;
    private Ledger.LedgerTransitives transitives;

    private Builder() {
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

    /**
     * Fill a builder with attribute values from the provided {@code Ledger} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     * @see #from(LedgerEntity)
     */
    @CanIgnoreReturnValue 
    public final Builder from(Ledger instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof LedgerEntity) {
        LedgerEntity instance = (LedgerEntity) object;
        if ((bits & 0x1L) == 0) {
          id(instance.getId());
          bits |= 0x1L;
        }
      }
      if (object instanceof Ledger) {
        Ledger instance = (Ledger) object;
        createdCommitId(instance.getCreatedCommitId());
        updatedTreeCommitId(instance.getUpdatedTreeCommitId());
        Optional<String> currentBlackBookIdOptional = instance.getCurrentBlackBookId();
        if (currentBlackBookIdOptional.isPresent()) {
          currentBlackBookId(currentBlackBookIdOptional);
        }
        name(instance.getName());
        externalId(instance.getExternalId());
        Optional<String> descriptionOptional = instance.getDescription();
        if (descriptionOptional.isPresent()) {
          description(descriptionOptional);
        }
        commitId(instance.getCommitId());
        if ((bits & 0x1L) == 0) {
          id(instance.getId());
          bits |= 0x1L;
        }
        @Nullable Ledger.LedgerTransitives transitivesValue = instance.getTransitives();
        if (transitivesValue != null) {
          transitives(transitivesValue);
        }
      }
    }

    /**
     * Initializes the value for the {@link Ledger#getId() id} attribute.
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
     * Initializes the value for the {@link Ledger#getExternalId() externalId} attribute.
     * @param externalId The value for externalId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "externalId", required = true)
    @CanIgnoreReturnValue 
    public final Builder externalId(String externalId) {
      this.externalId = Objects.requireNonNull(externalId, "externalId");
      initBits &= ~INIT_BIT_EXTERNAL_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link Ledger#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "name", required = true)
    @CanIgnoreReturnValue 
    public final Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the optional value {@link Ledger#getDescription() description} to description.
     * @param description The value for description
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder description(String description) {
      this.description = Objects.requireNonNull(description, "description");
      return this;
    }

    /**
     * Initializes the optional value {@link Ledger#getDescription() description} to description.
     * @param description The value for description
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("description")
    @CanIgnoreReturnValue 
    public final Builder description(Optional<String> description) {
      this.description = description.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link Ledger#getCurrentBlackBookId() currentBlackBookId} to currentBlackBookId.
     * @param currentBlackBookId The value for currentBlackBookId
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder currentBlackBookId(String currentBlackBookId) {
      this.currentBlackBookId = Objects.requireNonNull(currentBlackBookId, "currentBlackBookId");
      return this;
    }

    /**
     * Initializes the optional value {@link Ledger#getCurrentBlackBookId() currentBlackBookId} to currentBlackBookId.
     * @param currentBlackBookId The value for currentBlackBookId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("currentBlackBookId")
    @CanIgnoreReturnValue 
    public final Builder currentBlackBookId(Optional<String> currentBlackBookId) {
      this.currentBlackBookId = currentBlackBookId.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Ledger#getCommitId() commitId} attribute.
     * @param commitId The value for commitId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "commitId", required = true)
    @CanIgnoreReturnValue 
    public final Builder commitId(String commitId) {
      this.commitId = Objects.requireNonNull(commitId, "commitId");
      initBits &= ~INIT_BIT_COMMIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link Ledger#getCreatedCommitId() createdCommitId} attribute.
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
     * Initializes the value for the {@link Ledger#getUpdatedTreeCommitId() updatedTreeCommitId} attribute.
     * @param updatedTreeCommitId The value for updatedTreeCommitId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "updatedTreeCommitId", required = true)
    @CanIgnoreReturnValue 
    public final Builder updatedTreeCommitId(String updatedTreeCommitId) {
      this.updatedTreeCommitId = Objects.requireNonNull(updatedTreeCommitId, "updatedTreeCommitId");
      initBits &= ~INIT_BIT_UPDATED_TREE_COMMIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link Ledger#getTransitives() transitives} attribute.
     * @param transitives The value for transitives (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("transitives")
    @CanIgnoreReturnValue 
    public final Builder transitives(@Nullable Ledger.LedgerTransitives transitives) {
      this.transitives = transitives;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLedger ImmutableLedger}.
     * @return An immutable instance of Ledger
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLedger build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLedger(
          id,
          externalId,
          name,
          description,
          currentBlackBookId,
          commitId,
          createdCommitId,
          updatedTreeCommitId,
          transitives);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_EXTERNAL_ID) != 0) attributes.add("externalId");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_COMMIT_ID) != 0) attributes.add("commitId");
      if ((initBits & INIT_BIT_CREATED_COMMIT_ID) != 0) attributes.add("createdCommitId");
      if ((initBits & INIT_BIT_UPDATED_TREE_COMMIT_ID) != 0) attributes.add("updatedTreeCommitId");
      return "Cannot build Ledger, some of required attributes are not set " + attributes;
    }
  }
}
