/*
 * Lists the document kinds that the entity types report through their getDocType methods.
 */
package io.weltalia.thena.ledger.client.entities;

public enum LedgerDocType {
  LEDGER,
  MONEY_REQUEST,
  PAYMENT,
  SETTLEMENT,
  SETTLEMENT_PAYMENT,
  BLACK_BOOK,
  BLACK_BOOK_DETAIL,
  PROJECTION,
  PROJECTION_DETAIL,
  UNIT_PRICE,
  
  LEDGER_EVENT,
  
  COMMIT,
  COMMIT_TREE,
  
  
  
}
