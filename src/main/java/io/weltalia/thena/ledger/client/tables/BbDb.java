package io.weltalia.thena.ledger.client.tables;

import io.smallrye.mutiny.Uni;

import java.util.function.Function;

/**
 * The entry to one tenant's ledger store. Persist through builder() inside withTransaction, so a
 * unit is stored whole or not at all.
 */
public interface BbDb {
  BbDb withTenant(String repoId);

  BbDbQuery query();
  BbDbBuilder builder();

  /**
   * Runs the work on one connection in one transaction, committed when the work succeeds and
   * rolled back when it fails.
   */
  <T> Uni<T> withTransaction(Function<BbDb, Uni<T>> work);

  /**
   * Creates a new tenant's tables, then their constraints. The constraints are not guarded by IF
   * NOT EXISTS, so this fails for a tenant whose schema exists.
   */
  Uni<Void> createSchema();
  Uni<Void> dropSchema();
}
