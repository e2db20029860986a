/*
 * Holds one table name per stored entity. defaults gives the bare names, and toRepo derives a
 * tenant's set from any set by prefixing each name. The schema code builds its names as
 * defaults().toRepo(tenant).
 */
package io.weltalia.thena.ledger.client.tables.spi;

import io.weltalia.thena.datasource.ThenaSqlDataSource;

import org.immutables.value.Value;

/**
 * The table names the SQL builders use. Each tenant gets its own set, prefixed with its id, so
 * tenants live side by side in one database; the id must be usable in an unquoted SQL name.
 */
@Value.Immutable
public interface BbTableNames {
  String getLedger();
  String getPayment();
  String getMoneyRequest();
  String getSettlement();
  String getSettlementPayment();
  String getBlackBook();
  String getBlackBookDetail();
  String getProjection();
  String getProjectionDetail();
  String getUnitPrice();
  String getLedgerEvent();
  String getCommit();
  String getCommitTree();

  /**
   * Thirteen names, one for each table the schema code creates and drops.
   */
  static BbTableNames defaults() {
    return ImmutableBbTableNames.builder()
        .ledger("ledger")
        .payment("payment")
        .moneyRequest("money_request")
        .settlement("settlement")
        .settlementPayment("settlement_payment")
        .blackBook("black_book")
        .blackBookDetail("black_book_detail")
        .projection("projection")
        .projectionDetail("projection_detail")
        .unitPrice("unit_price")
        .ledgerEvent("ledger_event")
        .commit("commit")
        .commitTree("commit_tree")
        .build();
  }

  default BbTableNames toRepo(ThenaSqlDataSource.Tenant tenant) {
    // For example, tenant id t1 gives t1_ledger and t1_commit_tree. The prefix is added to
    // whatever names this set already holds, so calling toRepo on an already prefixed set prefixes
    // it again.
    final var prefix = tenant.getId() + "_";
    return ImmutableBbTableNames.builder()
        .ledger(prefix + getLedger())
        .payment(prefix + getPayment())
        .moneyRequest(prefix + getMoneyRequest())
        .settlement(prefix + getSettlement())
        .settlementPayment(prefix + getSettlementPayment())
        .blackBook(prefix + getBlackBook())
        .blackBookDetail(prefix + getBlackBookDetail())
        .projection(prefix + getProjection())
        .projectionDetail(prefix + getProjectionDetail())
        .unitPrice(prefix + getUnitPrice())
        .ledgerEvent(prefix + getLedgerEvent())
        .commit(prefix + getCommit())
        .commitTree(prefix + getCommitTree())
        .build();
  }
}
