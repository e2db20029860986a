/*
 * Answers the client's ledger queries by handing each call to the ledger query of the tenant store
 * it was built with.
 */
package io.weltalia.thena.ledger.client.spi.queries;

import io.smallrye.mutiny.Uni;
import io.weltalia.thena.ledger.client.api.LedgerQueryActions;
import io.weltalia.thena.ledger.client.entities.Ledger;
import io.weltalia.thena.ledger.client.tables.BbDb;

import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class LedgerQueryImpl implements LedgerQueryActions.LedgerQuery {
  private final BbDb db;

  @Override
  public Uni<List<Ledger>> findAll() {
    return db.query().queryLedger().findAll();
  }

  @Override
  public Uni<Ledger> get(String ledgerIdOrExternalId) {
    // Both an id and an external id match here, because the store's getById checks both.
    return db.query().queryLedger().getById(ledgerIdOrExternalId);
  }
}
