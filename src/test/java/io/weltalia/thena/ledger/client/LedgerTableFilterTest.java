/*
 * Runs LedgerTableFilter.SQL over a fixed two-table select and checks the text it appends and the
 * parameters it binds. Without conditions the select comes back unchanged with no parameters. Each
 * id list becomes an ANY over a positional parameter numbered from $1, and the lock names only the
 * FROM alias.
 */
package io.weltalia.thena.ledger.client;

import static org.junit.jupiter.api.Assertions.*;

import io.weltalia.thena.datasource.ImmutableTenant;
import io.weltalia.thena.ledger.client.tables.ImmutableLedgerTableFilter;
import io.weltalia.thena.ledger.client.tables.LedgerTableFilter;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The SQL the filter adds: its conditions, the numbering of their parameters and the lock.
 */
class LedgerTableFilterTest {
  /**
   * The FROM alias is payment and ledger is only joined, which lets the lock test check that the
   * clause names payment.
   */
  private static final String SELECT = "SELECT payment.* FROM t_payment payment\n"
      + " LEFT JOIN t_ledger ledger ON payment.ledger_id = ledger.id";
  private final LedgerTableFilter.SQL sql = new LedgerTableFilter.SQL();
  private final ImmutableTenant tenant = ImmutableTenant.builder().id("t").build();

  @Test
  void conditionsAreParametersNumberedInOrder() {
    final var none = sql.apply(tenant, SELECT, ImmutableLedgerTableFilter.builder().lockForUpdate(false).build());
    assertEquals(SELECT, none.getValue());
    assertEquals(0, none.getProps().size());

    final var fundsOnly = sql.apply(tenant, SELECT,
        ImmutableLedgerTableFilter.builder().fundIds(List.of("f'1")).lockForUpdate(false).build());
    assertEquals(SELECT + "\n WHERE ledger.external_id = ANY($1)", fundsOnly.getValue());
    // The apostrophe in the fund id is bound inside the string array and does not appear in the
    // SQL text.
    assertArrayEquals(new String[] {"f'1"}, (String[]) fundsOnly.getProps().getValue(0));

    final var both = sql.apply(tenant, SELECT, ImmutableLedgerTableFilter.builder()
        .ledgerIds(List.of("l1", "l2")).fundIds(List.of("f1")).lockForUpdate(false).build());
    // Ledger ids take $1 and fund ids $2, joined by AND; ledger.id is cast to varchar so it can be
    // compared against a string array.
    assertEquals(SELECT + "\n WHERE CAST(ledger.id AS varchar(255)) = ANY($1) AND ledger.external_id = ANY($2)",
        both.getValue());
    assertArrayEquals(new String[] {"l1", "l2"}, (String[]) both.getProps().getValue(0));
  }

  @Test
  void lockTakesOnlyTheRowsOfTheFromTable() {
    final var locked = sql.apply(tenant, SELECT, ImmutableLedgerTableFilter.builder().lockForUpdate(true).build());
    assertEquals(SELECT + "\n FOR UPDATE OF payment", locked.getValue());
  }
}
