/*
 * A unit lists, per entity kind, the rows to insert and the ledgers and money requests to update.
 * Units combine with merge, go in through from, and are written by persist, which the store asks
 * to run inside withTransaction so that a unit is stored whole or not at all.
 */
package io.weltalia.thena.ledger.client.tables;

import io.smallrye.mutiny.Uni;
import io.weltalia.thena.api.envelope.BatchStatus;
import io.weltalia.thena.api.envelope.Message;
import io.weltalia.thena.ledger.client.entities.BlackBook;
import io.weltalia.thena.ledger.client.entities.BlackBookDetail;
import io.weltalia.thena.ledger.client.entities.Commit;
import io.weltalia.thena.ledger.client.entities.CommitTree;
import io.weltalia.thena.ledger.client.entities.Ledger;
import io.weltalia.thena.ledger.client.entities.LedgerEvent;
import io.weltalia.thena.ledger.client.entities.MoneyRequest;
import io.weltalia.thena.ledger.client.entities.Payment;
import io.weltalia.thena.ledger.client.entities.Projection;
import io.weltalia.thena.ledger.client.entities.ProjectionDetail;
import io.weltalia.thena.ledger.client.entities.Settlement;
import io.weltalia.thena.ledger.client.entities.SettlementPayment;
import io.weltalia.thena.ledger.client.entities.UnitPrice;

import java.util.List;

import org.immutables.value.Value;

/**
 * Writes the rows of one or more units in one go; persist gives the unit back with a commit log
 * line for each statement.
 */
public interface BbDbBuilder {
  /**
   * Sets the unit that the next persist writes, and returns a builder so the calls can be chained.
   */
  BbDbBuilder from(PersistenceUnit unit);
  Uni<PersistenceUnit> persist();

  /**
   * overshadowImplementation makes the generated builder and copy methods return PersistenceUnit
   * rather than the immutable implementation type.
   */
  @Value.Immutable
  @Value.Style(overshadowImplementation = true)
  interface PersistenceUnit {
    String getTenantId();
    BatchStatus getStatus();
    /**
     * Free-text log; merge joins two logs by plain concatenation with no separator, so "a" and
     * then "b" give "ab".
     */
    String getLog();
    List<Message> getCommitLogs();

    /**
     * Insert lists by kind; a list that is never set stays empty, and merge appends the other
     * unit's list after this one's.
     */
    List<Ledger> getLedgerInserts();
    List<Payment> getPaymentInserts();
    List<MoneyRequest> getMoneyRequestInserts();
    List<Settlement> getSettlementInserts();
    List<BlackBook> getBlackBookInserts();
    List<Projection> getProjectionInserts();
    List<UnitPrice> getUnitPriceInserts();
    List<SettlementPayment> getSettlementPaymentInserts();
    List<BlackBookDetail> getBlackBookDetailInserts();
    List<ProjectionDetail> getProjectionDetailInserts();
    List<LedgerEvent> getLedgerEventInserts();
    List<Commit> getCommitInserts();
    List<CommitTree> getCommitTreeInserts();
    /**
     * A unit carries updates for just these two kinds; every other kind is only inserted.
     */
    List<Ledger> getLedgerUpdates();
    List<MoneyRequest> getMoneyRequestUpdates();

    /**
     * This unit with the other's log, commit logs and rows appended; tenant and status stay this
     * unit's.
     */
    default PersistenceUnit merge(PersistenceUnit other) {
      // from(this) copies every field, so the addAll calls append after this unit's items instead
      // of replacing them, and tenant id and status are left as copied. Order is kept, with this
      // unit's rows first and then the other's, and duplicates stay, so merging a unit with itself
      // doubles every list.
      return ImmutablePersistenceUnit.builder().from(this)
          .log(getLog() + other.getLog())
          .addAllCommitLogs(other.getCommitLogs())
          .addAllLedgerInserts(other.getLedgerInserts())
          .addAllPaymentInserts(other.getPaymentInserts())
          .addAllMoneyRequestInserts(other.getMoneyRequestInserts())
          .addAllSettlementInserts(other.getSettlementInserts())
          .addAllBlackBookInserts(other.getBlackBookInserts())
          .addAllProjectionInserts(other.getProjectionInserts())
          .addAllUnitPriceInserts(other.getUnitPriceInserts())
          .addAllSettlementPaymentInserts(other.getSettlementPaymentInserts())
          .addAllBlackBookDetailInserts(other.getBlackBookDetailInserts())
          .addAllProjectionDetailInserts(other.getProjectionDetailInserts())
          .addAllLedgerEventInserts(other.getLedgerEventInserts())
          .addAllCommitInserts(other.getCommitInserts())
          .addAllCommitTreeInserts(other.getCommitTreeInserts())
          .addAllLedgerUpdates(other.getLedgerUpdates())
          .addAllMoneyRequestUpdates(other.getMoneyRequestUpdates())
          .build();
    }
  }
}
