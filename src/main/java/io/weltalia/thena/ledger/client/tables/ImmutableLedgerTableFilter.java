package io.weltalia.thena.ledger.client.tables;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

@Generated(from = "LedgerTableFilter", generator = "Immutables")
public final class ImmutableLedgerTableFilter implements LedgerTableFilter {
  private final List<String> ledgerIds;
  private final List<String> fundIds;
  private final Boolean lockForUpdate;

  private ImmutableLedgerTableFilter(
      List<String> ledgerIds,
      List<String> fundIds,
      Boolean lockForUpdate) {
    this.ledgerIds = ledgerIds;
    this.fundIds = fundIds;
    this.lockForUpdate = lockForUpdate;
  }

  @Override
  public Optional<List<String>> getLedgerIds() {
    return Optional.ofNullable(ledgerIds);
  }

  @Override
  public Optional<List<String>> getFundIds() {
    return Optional.ofNullable(fundIds);
  }

  @Override
  public Boolean getLockForUpdate() {
    return lockForUpdate;
  }

  public final ImmutableLedgerTableFilter withLedgerIds(List<String> value) {
    List<String> newValue = Objects.requireNonNull(value, "ledgerIds");
    if (this.ledgerIds == newValue) return this;
    return new ImmutableLedgerTableFilter(newValue, this.fundIds, this.lockForUpdate);
  }

  public final ImmutableLedgerTableFilter withLedgerIds(Optional<? extends List<String>> optional) {
    List<String> value = optional.orElse(null);
    if (this.ledgerIds == value) return this;
    return new ImmutableLedgerTableFilter(value, this.fundIds, this.lockForUpdate);
  }

  public final ImmutableLedgerTableFilter withFundIds(List<String> value) {
    List<String> newValue = Objects.requireNonNull(value, "fundIds");
    if (this.fundIds == newValue) return this;
    return new ImmutableLedgerTableFilter(this.ledgerIds, newValue, this.lockForUpdate);
  }

  public final ImmutableLedgerTableFilter withFundIds(Optional<? extends List<String>> optional) {
    List<String> value = optional.orElse(null);
    if (this.fundIds == value) return this;
    return new ImmutableLedgerTableFilter(this.ledgerIds, value, this.lockForUpdate);
  }

  public final ImmutableLedgerTableFilter withLockForUpdate(Boolean value) {
    Boolean newValue = Objects.requireNonNull(value, "lockForUpdate");
    if (this.lockForUpdate.equals(newValue)) return this;
    return new ImmutableLedgerTableFilter(this.ledgerIds, this.fundIds, newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLedgerTableFilter
        && equalsByValue((ImmutableLedgerTableFilter) another);
  }

  private boolean equalsByValue(ImmutableLedgerTableFilter another) {
    return Objects.equals(ledgerIds, another.ledgerIds)
        && Objects.equals(fundIds, another.fundIds)
        && lockForUpdate.equals(another.lockForUpdate);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(ledgerIds);
    h += (h << 5) + Objects.hashCode(fundIds);
    h += (h << 5) + lockForUpdate.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LedgerTableFilter")
        .omitNullValues()
        .add("ledgerIds", ledgerIds)
        .add("fundIds", fundIds)
        .add("lockForUpdate", lockForUpdate)
        .toString();
  }

  public static ImmutableLedgerTableFilter copyOf(LedgerTableFilter instance) {
    if (instance instanceof ImmutableLedgerTableFilter) {
      return (ImmutableLedgerTableFilter) instance;
    }
    return ImmutableLedgerTableFilter.builder()
        .from(instance)
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Generated(from = "LedgerTableFilter", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_LOCK_FOR_UPDATE = 0x1L;
    private long initBits = 0x1L;

    private List<String> ledgerIds;
    private List<String> fundIds;
    private Boolean lockForUpdate;

    private Builder() {
    }

    @CanIgnoreReturnValue 
    public final Builder from(LedgerTableFilter instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<List<String>> ledgerIdsOptional = instance.getLedgerIds();
      if (ledgerIdsOptional.isPresent()) {
        ledgerIds(ledgerIdsOptional);
      }
      Optional<List<String>> fundIdsOptional = instance.getFundIds();
      if (fundIdsOptional.isPresent()) {
        fundIds(fundIdsOptional);
      }
      lockForUpdate(instance.getLockForUpdate());
      return this;
    }

    @CanIgnoreReturnValue 
    public final Builder ledgerIds(List<String> ledgerIds) {
      this.ledgerIds = Objects.requireNonNull(ledgerIds, "ledgerIds");
      return this;
    }

    @CanIgnoreReturnValue 
    public final Builder ledgerIds(Optional<? extends List<String>> ledgerIds) {
      this.ledgerIds = ledgerIds.orElse(null);
      return this;
    }

    @CanIgnoreReturnValue 
    public final Builder fundIds(List<String> fundIds) {
      this.fundIds = Objects.requireNonNull(fundIds, "fundIds");
      return this;
    }

    @CanIgnoreReturnValue 
    public final Builder fundIds(Optional<? extends List<String>> fundIds) {
      this.fundIds = fundIds.orElse(null);
      return this;
    }

    @CanIgnoreReturnValue 
    public final Builder lockForUpdate(Boolean lockForUpdate) {
      this.lockForUpdate = Objects.requireNonNull(lockForUpdate, "lockForUpdate");
      initBits &= ~INIT_BIT_LOCK_FOR_UPDATE;
      return this;
    }

    public ImmutableLedgerTableFilter build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLedgerTableFilter(ledgerIds, fundIds, lockForUpdate);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_LOCK_FOR_UPDATE) != 0) attributes.add("lockForUpdate");
      return "Cannot build LedgerTableFilter, some of required attributes are not set " + attributes;
    }
  }
}
