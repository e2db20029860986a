/*
 * Hands out one query object per entity kind, each returning Unis of entities, plus findAll, which
 * loads the tenant's whole store into a World of maps keyed by id. Lookups come in a few shapes:
 * the whole table, a LedgerTableFilter, a parent id, a type or a status, and single rows by id or
 * external id. Commits and commit trees have neither a filter nor an external-id lookup,
 * settlement payments have no external-id lookup, and ledgers need none because getById matches
 * both ids.
 */
package io.weltalia.thena.ledger.client.tables;

import io.smallrye.mutiny.Uni;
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
import java.util.Map;
import java.util.Optional;

import org.immutables.value.Value;

/**
 * Reads one tenant's rows. getById fails with BbFindException when no row matches; findByExternalId
 * gives empty.
 */
public interface BbDbQuery {
  /**
   * Completes with every row of every kind at once, grouped as World lays out.
   */
  Uni<World> findAll();

  /**
   * Each accessor gives the query object for one entity kind; the reads happen in the Unis that
   * its methods return.
   */
  BlackBookDetailQuery queryBlackBookDetail();
  BlackBookQuery queryBlackBook();
  CommitQuery queryCommit();
  CommitTreeQuery queryCommitTree();
  LedgerEventQuery queryLedgerEvent();
  LedgerQuery queryLedger();
  MoneyRequestQuery queryMoneyRequest();
  PaymentQuery queryPayment();
  ProjectionDetailQuery queryProjectionDetail();
  ProjectionQuery queryProjection();
  SettlementPaymentQuery querySettlementPayment();
  SettlementQuery querySettlement();
  UnitPriceQuery queryUnitPrice();

  /**
   * Every row of the tenant, by kind and then by id.
   */
  @Value.Immutable
  interface World {
    /**
     * Each map is keyed by getId, so an id maps to at most one entity of that kind; for commits
     * the key is the commit_id value.
     */
    Map<String, BlackBookDetail> getBlackBookDetail();
    Map<String, BlackBook> getBlackBook();
    Map<String, Commit> getCommit();
    Map<String, CommitTree> getCommitTree();
    Map<String, LedgerEvent> getLedgerEvent();
    Map<String, Ledger> getLedger();
    Map<String, MoneyRequest> getMoneyRequest();
    Map<String, Payment> getPayment();
    Map<String, ProjectionDetail> getProjectionDetail();
    Map<String, Projection> getProjection();
    Map<String, SettlementPayment> getSettlementPayment();
    Map<String, Settlement> getSettlement();
    Map<String, UnitPrice> getUnitPrice();
  }

  /**
   * Details are listed by their parent black book rather than by ledger.
   */
  interface BlackBookDetailQuery {
    Uni<List<BlackBookDetail>> findAllByFilter(LedgerTableFilter criteria);
    Uni<List<BlackBookDetail>> findAll();
    Uni<List<BlackBookDetail>> findAllByBlackBookId(String blackBookId);
    Uni<BlackBookDetail> getById(String id);
    Uni<Optional<BlackBookDetail>> findByExternalId(String id);
  }

  interface BlackBookQuery {
    Uni<List<BlackBook>> findAllByFilter(LedgerTableFilter criteria);
    Uni<List<BlackBook>> findAll();
    /**
     * Black books belong to a ledger and list by its id; their details list by black book id
     * instead.
     */
    Uni<List<BlackBook>> findAllByLedgerId(String ledgerId);
    Uni<BlackBook> getById(String id);
    Uni<Optional<BlackBook>> findByExternalId(String id);
  }

  interface CommitQuery {
    Uni<List<Commit>> findAll();
    /**
     * Commits carry their ledger id directly, so this lists by a field of the commit itself.
     */
    Uni<List<Commit>> findAllByLedgerId(String ledgerId);
    /**
     * The key is the commit_id column, which the commit mapper reads as the commit's id.
     */
    Uni<Commit> getByCommitId(String id);
  }

  /**
   * CommitTree holds only a commit id, so listing trees by ledger id relies on the ledger of each
   * tree's commit.
   */
  interface CommitTreeQuery {
    Uni<List<CommitTree>> findAll();
    Uni<List<CommitTree>> findAllByLedgerId(String ledgerId);
    /**
     * Lists every change that one commit recorded.
     */
    Uni<List<CommitTree>> findAllByCommitId(String commitId);
    Uni<CommitTree> getById(String id);
  }

  interface LedgerEventQuery {
    Uni<List<LedgerEvent>> findAllByFilter(LedgerTableFilter criteria);
    Uni<List<LedgerEvent>> findAll();
    Uni<List<LedgerEvent>> findAllByLedgerId(String ledgerId);
    Uni<List<LedgerEvent>> findAllByType(String type);
    Uni<LedgerEvent> getById(String id);
    Uni<Optional<LedgerEvent>> findByExternalId(String id);
  }

  /**
   * There is no findByExternalId here, because getById already matches either id.
   */
  interface LedgerQuery {
    Uni<List<Ledger>> findAllByFilter(LedgerTableFilter criteria);
    Uni<List<Ledger>> findAll();
    /**
     * Matches the ledger's id or its external id.
     */
    Uni<Ledger> getById(String id);
  }

  interface MoneyRequestQuery {
    Uni<List<MoneyRequest>> findAllByFilter(LedgerTableFilter criteria);
    Uni<List<MoneyRequest>> findAll();
    Uni<List<MoneyRequest>> findAllByLedgerId(String ledgerId);
    /**
     * Lists money requests by their status string, which sits beside the ledger-id and filter
     * lookups.
     */
    Uni<List<MoneyRequest>> findAllByStatus(String status);
    Uni<MoneyRequest> getById(String id);
    Uni<Optional<MoneyRequest>> findByExternalId(String id);
  }

  interface PaymentQuery {
    Uni<List<Payment>> findAllByFilter(LedgerTableFilter criteria);
    Uni<List<Payment>> findAll();
    Uni<List<Payment>> findAllByLedgerId(String ledgerId);
    Uni<Payment> getById(String id);
    Uni<Optional<Payment>> findByExternalId(String id);
  }

  interface ProjectionDetailQuery {
    Uni<List<ProjectionDetail>> findAllByFilter(LedgerTableFilter criteria);
    Uni<List<ProjectionDetail>> findAll();
    /**
     * Details list by projection id, in the same way that black book details list by black book
     * id.
     */
    Uni<List<ProjectionDetail>> findAllByProjectionId(String projectionId);
    Uni<ProjectionDetail> getById(String id);
    Uni<Optional<ProjectionDetail>> findByExternalId(String id);
  }

  interface ProjectionQuery {
    Uni<List<Projection>> findAllByFilter(LedgerTableFilter criteria);
    Uni<List<Projection>> findAll();
    Uni<List<Projection>> findAllByLedgerId(String ledgerId);
    Uni<Projection> getById(String id);
    Uni<Optional<Projection>> findByExternalId(String id);
  }

  /**
   * Settlement payments can be listed from either side, by settlement id or by payment id.
   */
  interface SettlementPaymentQuery {
    Uni<List<SettlementPayment>> findAllByFilter(LedgerTableFilter criteria);
    Uni<List<SettlementPayment>> findAll();
    Uni<List<SettlementPayment>> findAllBySettlementId(String settlementId);
    Uni<List<SettlementPayment>> findAllByPaymentId(String paymentId);
    Uni<SettlementPayment> getById(String id);
  }

  interface SettlementQuery {
    Uni<List<Settlement>> findAllByFilter(LedgerTableFilter criteria);
    Uni<List<Settlement>> findAll();
    Uni<List<Settlement>> findAllByLedgerId(String ledgerId);
    Uni<Settlement> getById(String id);
    Uni<Optional<Settlement>> findByExternalId(String id);
  }

  /**
   * Unit prices have no filter query; findAllByAnyId is their lookup that takes several keys at
   * once.
   */
  interface UnitPriceQuery {
    /**
     * Matches each id against the external id, the fund id and the id of every price.
     */
    Uni<List<UnitPrice>> findAllByAnyId(String[] id);
    Uni<List<UnitPrice>> findAll();
    /**
     * Lists prices of one unit price type, whereas findAllByAnyId matches ids only.
     */
    Uni<List<UnitPrice>> findAllByType(String type);
    Uni<UnitPrice> getById(String id);
    Uni<Optional<UnitPrice>> findByExternalId(String id);
  }
}
