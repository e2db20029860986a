package io.weltalia.thena.ledger.client.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import io.vertx.core.json.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

@Generated(from = "CommitTree", generator = "Immutables")
public final class ImmutableCommitTree implements CommitTree {
  private final String id;
  private final String commitId;
  private final CommitTreeOperation operationType;
  private final JsonObject bodyAfter;
  private final JsonObject bodyBefore;

  private ImmutableCommitTree(
      String id, 
      String commitId, 
      CommitTreeOperation operationType, 
      JsonObject bodyAfter, 
      JsonObject bodyBefore) {
    this.id = id;
    this.commitId = commitId;
    this.operationType = operationType;
    this.bodyAfter = bodyAfter;
    this.bodyBefore = bodyBefore;
  }
  
  @JsonProperty(value = "id", required =  true)
  @Override
  public String getId() {
    return id;
  }
  
  @JsonProperty(value = "commitId", required =  true)
  @Override
  public String getCommitId() {
    return commitId;
  }
  
  @JsonProperty(value = "operationType", required =  true)
  @Override
  public CommitTreeOperation getOperationType() {
    return operationType;
  }
  
  @JsonProperty("bodyAfter")
  @Override
  public Optional<JsonObject> getBodyAfter() {
    return Optional.ofNullable(bodyAfter);
  }
  
  @JsonProperty("bodyBefore")
  @Override
  public Optional<JsonObject> getBodyBefore() {
    return Optional.ofNullable(bodyBefore);
  }
  
  public final ImmutableCommitTree withId(String value) {
    String newValue = Objects.requireNonNull(value, "id");
    if (this.id.equals(newValue)) return this;
    return new ImmutableCommitTree(newValue, this.commitId, this.operationType, this.bodyAfter, this.bodyBefore);
  }
  
  public final ImmutableCommitTree withCommitId(String value) {
    String newValue = Objects.requireNonNull(value, "commitId");
    if (this.commitId.equals(newValue)) return this;
    return new ImmutableCommitTree(this.id, newValue, this.operationType, this.bodyAfter, this.bodyBefore);
  }
  
  public final ImmutableCommitTree withOperationType(CommitTreeOperation value) {
    CommitTreeOperation newValue = Objects.requireNonNull(value, "operationType");
    if (this.operationType == newValue) return this;
    return new ImmutableCommitTree(this.id, this.commitId, newValue, this.bodyAfter, this.bodyBefore);
  }
  
  public final ImmutableCommitTree withBodyAfter(JsonObject value) {
    JsonObject newValue = Objects.requireNonNull(value, "bodyAfter");
    if (this.bodyAfter == newValue) return this;
    return new ImmutableCommitTree(this.id, this.commitId, this.operationType, newValue, this.bodyBefore);
  }
  
  public final ImmutableCommitTree withBodyAfter(Optional<? extends JsonObject> optional) {
    JsonObject value = optional.orElse(null);
    if (this.bodyAfter == value) return this;
    return new ImmutableCommitTree(this.id, this.commitId, this.operationType, value, this.bodyBefore);
  }
  
  public final ImmutableCommitTree withBodyBefore(JsonObject value) {
    JsonObject newValue = Objects.requireNonNull(value, "bodyBefore");
    if (this.bodyBefore == newValue) return this;
    return new ImmutableCommitTree(this.id, this.commitId, this.operationType, this.bodyAfter, newValue);
  }
  
  public final ImmutableCommitTree withBodyBefore(Optional<? extends JsonObject> optional) {
    JsonObject value = optional.orElse(null);
    if (this.bodyBefore == value) return this;
    return new ImmutableCommitTree(this.id, this.commitId, this.operationType, this.bodyAfter, value);
  }
  
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCommitTree
        && equalsByValue((ImmutableCommitTree) another);
  }
  
  private boolean equalsByValue(ImmutableCommitTree another) {
    return id.equals(another.id)
        && commitId.equals(another.commitId)
        && operationType.equals(another.operationType)
        && Objects.equals(bodyAfter, another.bodyAfter)
        && Objects.equals(bodyBefore, another.bodyBefore);
  }
  
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + id.hashCode();
    h += (h << 5) + commitId.hashCode();
    h += (h << 5) + operationType.hashCode();
    h += (h << 5) + Objects.hashCode(bodyAfter);
    h += (h << 5) + Objects.hashCode(bodyBefore);
    return h;
  }
  
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CommitTree")
        .omitNullValues()
        .add("id", id)
        .add("commitId", commitId)
        .add("operationType", operationType)
        .add("bodyAfter", bodyAfter)
        .add("bodyBefore", bodyBefore)
        .toString();
  }
  
  /**
   * JSON-bindable holder that Jackson fills during deserialization.
   * @deprecated Do not use this type directly.
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "CommitTree", generator = "Immutables")
  static final class Json implements CommitTree {
    @JsonIgnore String _id;
    @JsonIgnore String _commitId;
    @JsonIgnore CommitTreeOperation _operationType;
    @JsonIgnore Optional<JsonObject> _bodyAfter = Optional.empty();
    @JsonIgnore Optional<JsonObject> _bodyBefore = Optional.empty();
    
    @JsonProperty(value = "id", required =  true)
    public void setId(String id) {
      this._id = id;
    }
    
    @JsonProperty(value = "commitId", required =  true)
    public void setCommitId(String commitId) {
      this._commitId = commitId;
    }
    
    @JsonProperty(value = "operationType", required =  true)
    public void setOperationType(CommitTreeOperation operationType) {
      this._operationType = operationType;
    }
    
    @JsonProperty("bodyAfter")
    public void setBodyAfter(Optional<JsonObject> bodyAfter) {
      this._bodyAfter = bodyAfter;
    }
    
    @JsonProperty("bodyBefore")
    public void setBodyBefore(Optional<JsonObject> bodyBefore) {
      this._bodyBefore = bodyBefore;
    }
    
    @Override
    public String getId() { throw new UnsupportedOperationException(); }
    @Override
    public String getCommitId() { throw new UnsupportedOperationException(); }
    @Override
    public CommitTreeOperation getOperationType() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<JsonObject> getBodyAfter() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<JsonObject> getBodyBefore() { throw new UnsupportedOperationException(); }
  }
  
  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCommitTree fromJson(Json json) {
    Builder builder = ImmutableCommitTree.builder();
    if (json._id != null) {
      builder.id(json._id);
    }
    if (json._commitId != null) {
      builder.commitId(json._commitId);
    }
    if (json._operationType != null) {
      builder.operationType(json._operationType);
    }
    if (json._bodyAfter != null) {
      builder.bodyAfter(json._bodyAfter);
    }
    if (json._bodyBefore != null) {
      builder.bodyBefore(json._bodyBefore);
    }
    return builder.build();
  }
  
  /**
   * Creates an immutable copy of a {@link CommitTree} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CommitTree instance
   */
  public static ImmutableCommitTree copyOf(CommitTree instance) {
    if (instance instanceof ImmutableCommitTree) {
      return (ImmutableCommitTree) instance;
    }
    return ImmutableCommitTree.builder()
        .from(instance)
        .build();
  }
  
  /**
   * Creates a builder for {@link ImmutableCommitTree ImmutableCommitTree}.
   * <pre>
   * ImmutableCommitTree.builder()
   *    .id(String) // required {@link CommitTree#getId() id}
   *    .commitId(String) // required {@link CommitTree#getCommitId() commitId}
   *    .operationType(io.weltalia.thena.ledger.client.entities.CommitTree.CommitTreeOperation) // required {@link CommitTree#getOperationType() operationType}
   *    .bodyAfter(io.vertx.core.json.JsonObject) // optional {@link CommitTree#getBodyAfter() bodyAfter}
   *    .bodyBefore(io.vertx.core.json.JsonObject) // optional {@link CommitTree#getBodyBefore() bodyBefore}
   *    .build();
   * </pre>
   * @return A new ImmutableCommitTree builder
   */
  public static ImmutableCommitTree.Builder builder() {
    return new ImmutableCommitTree.Builder();
  }
  
  /**
   * Builds instances of type {@link ImmutableCommitTree ImmutableCommitTree}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CommitTree", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_COMMIT_ID = 0x2L;
    private static final long INIT_BIT_OPERATION_TYPE = 0x4L;
    private long initBits = 0x7L;
    
    private String id;
    private String commitId;
    private CommitTreeOperation operationType;
    private JsonObject bodyAfter;
    private JsonObject bodyBefore;
    
    private Builder() {
    }
    
    /**
     * Fill a builder with attribute values from the provided {@code CommitTree} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CommitTree instance) {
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
      if (object instanceof CommitTree) {
        CommitTree instance = (CommitTree) object;
        Optional<JsonObject> bodyAfterOptional = instance.getBodyAfter();
        if (bodyAfterOptional.isPresent()) {
          bodyAfter(bodyAfterOptional);
        }
        Optional<JsonObject> bodyBeforeOptional = instance.getBodyBefore();
        if (bodyBeforeOptional.isPresent()) {
          bodyBefore(bodyBeforeOptional);
        }
        operationType(instance.getOperationType());
        commitId(instance.getCommitId());
        if ((bits & 0x1L) == 0) {
          id(instance.getId());
          bits |= 0x1L;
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
     * Initializes the value for the {@link CommitTree#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "id", required =  true)
    @CanIgnoreReturnValue 
    public final Builder id(String id) {
      this.id = Objects.requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }
    
    /**
     * Initializes the value for the {@link CommitTree#getCommitId() commitId} attribute.
     * @param commitId The value for commitId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "commitId", required =  true)
    @CanIgnoreReturnValue 
    public final Builder commitId(String commitId) {
      this.commitId = Objects.requireNonNull(commitId, "commitId");
      initBits &= ~INIT_BIT_COMMIT_ID;
      return this;
    }
    
    /**
     * Initializes the value for the {@link CommitTree#getOperationType() operationType} attribute.
     * @param operationType The value for operationType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "operationType", required =  true)
    @CanIgnoreReturnValue 
    public final Builder operationType(CommitTreeOperation operationType) {
      this.operationType = Objects.requireNonNull(operationType, "operationType");
      initBits &= ~INIT_BIT_OPERATION_TYPE;
      return this;
    }
    
    /**
     * Initializes the value for the {@link CommitTree#getBodyAfter() bodyAfter} attribute.
     * @param bodyAfter The value for bodyAfter 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder bodyAfter(JsonObject bodyAfter) {
      this.bodyAfter = Objects.requireNonNull(bodyAfter, "bodyAfter");
      return this;
    }
    
    /**
     * Initializes the optional value {@link CommitTree#getBodyAfter() bodyAfter} to bodyAfter.
     * @param bodyAfter The value for bodyAfter
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("bodyAfter")
    @CanIgnoreReturnValue 
    public final Builder bodyAfter(Optional<? extends JsonObject> bodyAfter) {
      this.bodyAfter = bodyAfter.orElse(null);
      return this;
    }
    
    /**
     * Initializes the value for the {@link CommitTree#getBodyBefore() bodyBefore} attribute.
     * @param bodyBefore The value for bodyBefore 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder bodyBefore(JsonObject bodyBefore) {
      this.bodyBefore = Objects.requireNonNull(bodyBefore, "bodyBefore");
      return this;
    }
    
    /**
     * Initializes the optional value {@link CommitTree#getBodyBefore() bodyBefore} to bodyBefore.
     * @param bodyBefore The value for bodyBefore
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("bodyBefore")
    @CanIgnoreReturnValue 
    public final Builder bodyBefore(Optional<? extends JsonObject> bodyBefore) {
      this.bodyBefore = bodyBefore.orElse(null);
      return this;
    }
    
    /**
     * Builds a new {@link ImmutableCommitTree ImmutableCommitTree}.
     * @return An immutable instance of CommitTree
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCommitTree build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCommitTree(id, commitId, operationType, bodyAfter, bodyBefore);
    }
    
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_COMMIT_ID) != 0) attributes.add("commitId");
      if ((initBits & INIT_BIT_OPERATION_TYPE) != 0) attributes.add("operationType");
      return "Cannot build CommitTree, some of required attributes are not set " + attributes;
    }
  }
}
