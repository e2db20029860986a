/*
 * Builds ledger queries bound to one repository id; Lombok generates the constructor, which takes
 * the starting state and the repo id in field order.
 */
package io.weltalia.thena.ledger.client.spi;

import io.weltalia.thena.ledger.client.api.LedgerQueryActions;
import io.weltalia.thena.ledger.client.spi.queries.LedgerQueryImpl;
import io.weltalia.thena.ledger.client.tables.BbDb;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class LedgerQueryActionsImpl implements LedgerQueryActions {
  private final BbDb startingState;
  private final String repoId;
  
  @Override
  public LedgerQuery ledgerQuery() {
    // Each call makes a new query.
    return new LedgerQueryImpl(startingState.withTenant(repoId));
  }

}
