package io.weltalia.thena.ledger.client.api;

import io.smallrye.mutiny.Uni;
import io.weltalia.thena.ledger.client.entities.Ledger;

import java.util.List;

/**
 * What a client may read of one repo's ledgers.
 */
public interface LedgerQueryActions {
  LedgerQuery ledgerQuery();

  interface LedgerQuery {
    Uni<List<Ledger>> findAll();

    /**
     * The ledger whose id or external id is the given one; fails with BbFindException when none is.
     */
    Uni<Ledger> get(String ledgerIdOrExternalId);
  }
}
