/*
 * Hands out table objects that share one set of table names and one data source. Each accessor
 * creates a new table object on every call and caches nothing, so BbDbBuilderImpl gets a fresh
 * instance for each statement it prepares. Lombok supplies the constructor over the two final
 * fields, their getters, toString, and equals and hashCode over both fields.
 */
package io.weltalia.thena.ledger.client.tables.spi;

import io.weltalia.thena.datasource.ThenaSqlDataSource;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

@RequiredArgsConstructor
@Getter @ToString @EqualsAndHashCode
public final class BbRegistry {
  private final BbTableNames tables;
  private final ThenaSqlDataSource dataSource;
  
  /**
   * Every accessor below has this shape: both fields passed to a newly created table object.
   */
  public BlackBookDetailTableImpl blackBookDetails() {
    return new BlackBookDetailTableImpl(tables, dataSource);
  }
  public BlackBookTableImpl blackBooks() {
    return new BlackBookTableImpl(tables, dataSource);
  }
  public CommitTableImpl commits() {
    return new CommitTableImpl(tables, dataSource);
  }
  public CommitTreeTableImpl commitTrees() {
    return new CommitTreeTableImpl(tables, dataSource);
  }
  
  public LedgerEventTableImpl ledgerEvents() {
    return new LedgerEventTableImpl(tables, dataSource);
  }
  public LedgerTableImpl ledgers() {
    return new LedgerTableImpl(tables, dataSource);
  }

  public MoneyRequestTableImpl moneyRequests() {
    return new MoneyRequestTableImpl(tables, dataSource);
  }
  public PaymentTableImpl payments() {
    return new PaymentTableImpl(tables, dataSource);
  }
  public ProjectionDetailTableImpl projectionDetails() {
    return new ProjectionDetailTableImpl(tables, dataSource);
  }
  public ProjectionTableImpl projections() {
    return new ProjectionTableImpl(tables, dataSource);
  }
  public SettlementPaymentTableImpl settlementPayments() {
    return new SettlementPaymentTableImpl(tables, dataSource);
  }
  public SettlementTableImpl settlements() {
    return new SettlementTableImpl(tables, dataSource);
  }
  public UnitPriceTableImpl unitPrices() {
    return new UnitPriceTableImpl(tables, dataSource);
  }
  
}
