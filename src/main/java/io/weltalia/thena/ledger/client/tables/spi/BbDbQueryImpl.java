package io.weltalia.thena.ledger.client.tables.spi;

import io.weltalia.thena.api.annotations.TenantSql;
import io.weltalia.thena.datasource.ThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlDataSourceErrorHandler;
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
import io.weltalia.thena.ledger.client.tables.BbDbQuery;
import io.weltalia.thena.ledger.client.tables.ImmutableWorld;
import io.weltalia.thena.ledger.client.tables.LedgerTableFilter;
import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;
import io.vertx.mutiny.sqlclient.RowIterator;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.Generated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BbDbQueryImpl implements BbDbQuery {
  private final ThenaSqlDataSource dataSource;
  private final BbRegistry registry;
  private final ThenaSqlDataSourceErrorHandler errorHandler;
  @Override
  public Uni<BbDbQuery.World> findAll() {
    return Uni.combine().all().unis(
queryBlackBookDetail().findAll()
, queryBlackBook().findAll()
, queryCommit().findAll()
, queryCommitTree().findAll()
, queryLedgerEvent().findAll()
, queryLedger().findAll()
, queryMoneyRequest().findAll()
, queryPayment().findAll()
, queryProjectionDetail().findAll()
, queryProjection().findAll()
, querySettlementPayment().findAll()
, querySettlement().findAll()
, queryUnitPrice().findAll()
).with(sets -> {
var builder = ImmutableWorld.builder();
List<BlackBookDetail> item_0 =(List<BlackBookDetail>) sets.get(0);
List<BlackBook> item_1 =(List<BlackBook>) sets.get(1);
List<Commit> item_2 =(List<Commit>) sets.get(2);
List<CommitTree> item_3 =(List<CommitTree>) sets.get(3);
List<LedgerEvent> item_4 =(List<LedgerEvent>) sets.get(4);
List<Ledger> item_5 =(List<Ledger>) sets.get(5);
List<MoneyRequest> item_6 =(List<MoneyRequest>) sets.get(6);
List<Payment> item_7 =(List<Payment>) sets.get(7);
List<ProjectionDetail> item_8 =(List<ProjectionDetail>) sets.get(8);
List<Projection> item_9 =(List<Projection>) sets.get(9);
List<SettlementPayment> item_10 =(List<SettlementPayment>) sets.get(10);
List<Settlement> item_11 =(List<Settlement>) sets.get(11);
List<UnitPrice> item_12 =(List<UnitPrice>) sets.get(12);
builder.blackBookDetail(item_0.stream().collect(Collectors.toMap(e -> e.getId(), e -> e)));
builder.blackBook(item_1.stream().collect(Collectors.toMap(e -> e.getId(), e -> e)));
builder.commit(item_2.stream().collect(Collectors.toMap(e -> e.getId(), e -> e)));
builder.commitTree(item_3.stream().collect(Collectors.toMap(e -> e.getId(), e -> e)));
builder.ledgerEvent(item_4.stream().collect(Collectors.toMap(e -> e.getId(), e -> e)));
builder.ledger(item_5.stream().collect(Collectors.toMap(e -> e.getId(), e -> e)));
builder.moneyRequest(item_6.stream().collect(Collectors.toMap(e -> e.getId(), e -> e)));
builder.payment(item_7.stream().collect(Collectors.toMap(e -> e.getId(), e -> e)));
builder.projectionDetail(item_8.stream().collect(Collectors.toMap(e -> e.getId(), e -> e)));
builder.projection(item_9.stream().collect(Collectors.toMap(e -> e.getId(), e -> e)));
builder.settlementPayment(item_10.stream().collect(Collectors.toMap(e -> e.getId(), e -> e)));
builder.settlement(item_11.stream().collect(Collectors.toMap(e -> e.getId(), e -> e)));
builder.unitPrice(item_12.stream().collect(Collectors.toMap(e -> e.getId(), e -> e)));
return builder.build();
});

  }
  
  
  @Override
  public BbDbQuery.BlackBookDetailQuery queryBlackBookDetail() {
    return new BbDbQuery.BlackBookDetailQuery() {
    @Override
    public Uni<List<BlackBookDetail>> findAllByFilter(LedgerTableFilter criteria) {
      
      final var sql = registry.blackBookDetails().findAllByFilter(criteria);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryBlackBookDetail.findAllByFilter query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<BlackBookDetail> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'BLACK_BOOK_DETAIL's!", sql, e));
         });
   }
    @Override
    public Uni<List<BlackBookDetail>> findAll() {
      
      final var sql = registry.blackBookDetails().findAll();
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryBlackBookDetail.findAll query, with props: {} \r\n{}", "", sql.getValue());
      }
      
      final TenantSql.RowMapper<BlackBookDetail> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute()
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlFailed("Can't find 'BLACK_BOOK_DETAIL's!", sql, e));
         });
   }
    @Override
    public Uni<List<BlackBookDetail>> findAllByBlackBookId(java.lang.String blackBookId) {
      
      final var sql = registry.blackBookDetails().findAllByBlackBookId(blackBookId);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryBlackBookDetail.findAllByBlackBookId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<BlackBookDetail> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'BLACK_BOOK_DETAIL's!", sql, e));
         });
   }
    @Override
    public Uni<BlackBookDetail> getById(java.lang.String id) {
      
      final var sql = registry.blackBookDetails().getById(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryBlackBookDetail.getById query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<BlackBookDetail> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<BlackBookDetail> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return iterator.next();
          } else {
            throw new BbFindException("io.weltalia.thena.ledger.client.entities.BlackBookDetail not found!");
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'BLACK_BOOK_DETAIL's!", sql, e));
         });
   }
    @Override
    public Uni<Optional<BlackBookDetail>> findByExternalId(java.lang.String id) {
      
      final var sql = registry.blackBookDetails().findByExternalId(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryBlackBookDetail.findByExternalId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<BlackBookDetail> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<BlackBookDetail> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return Optional.of(iterator.next());
          } else {
            return Optional.<BlackBookDetail>empty();
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'BLACK_BOOK_DETAIL's!", sql, e));
         });
   }
    };
  }
  
  
  @Override
  public BbDbQuery.BlackBookQuery queryBlackBook() {
    return new BbDbQuery.BlackBookQuery() {
    @Override
    public Uni<List<BlackBook>> findAllByFilter(LedgerTableFilter criteria) {
      
      final var sql = registry.blackBooks().findAllByFilter(criteria);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryBlackBook.findAllByFilter query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<BlackBook> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'BLACK_BOOK's!", sql, e));
         });
   }
    @Override
    public Uni<List<BlackBook>> findAll() {
      
      final var sql = registry.blackBooks().findAll();
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryBlackBook.findAll query, with props: {} \r\n{}", "", sql.getValue());
      }
      
      final TenantSql.RowMapper<BlackBook> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute()
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlFailed("Can't find 'BLACK_BOOK's!", sql, e));
         });
   }
    @Override
    public Uni<List<BlackBook>> findAllByLedgerId(java.lang.String ledgerId) {
      
      final var sql = registry.blackBooks().findAllByLedgerId(ledgerId);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryBlackBook.findAllByLedgerId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<BlackBook> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'BLACK_BOOK's!", sql, e));
         });
   }
    @Override
    public Uni<BlackBook> getById(java.lang.String id) {
      
      final var sql = registry.blackBooks().getById(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryBlackBook.getById query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<BlackBook> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<BlackBook> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return iterator.next();
          } else {
            throw new BbFindException("io.weltalia.thena.ledger.client.entities.BlackBook not found!");
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'BLACK_BOOK's!", sql, e));
         });
   }
    @Override
    public Uni<Optional<BlackBook>> findByExternalId(java.lang.String id) {
      
      final var sql = registry.blackBooks().findByExternalId(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryBlackBook.findByExternalId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<BlackBook> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<BlackBook> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return Optional.of(iterator.next());
          } else {
            return Optional.<BlackBook>empty();
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'BLACK_BOOK's!", sql, e));
         });
   }
    };
  }
  
  
  @Override
  public BbDbQuery.CommitQuery queryCommit() {
    return new BbDbQuery.CommitQuery() {
    @Override
    public Uni<List<Commit>> findAll() {
      
      final var sql = registry.commits().findAll();
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryCommit.findAll query, with props: {} \r\n{}", "", sql.getValue());
      }
      
      final TenantSql.RowMapper<Commit> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute()
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlFailed("Can't find 'COMMIT's!", sql, e));
         });
   }
    @Override
    public Uni<List<Commit>> findAllByLedgerId(java.lang.String ledgerId) {
      
      final var sql = registry.commits().findAllByLedgerId(ledgerId);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryCommit.findAllByLedgerId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<Commit> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'COMMIT's!", sql, e));
         });
   }
    @Override
    public Uni<Commit> getByCommitId(java.lang.String id) {
      
      final var sql = registry.commits().getByCommitId(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryCommit.getByCommitId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<Commit> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<Commit> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return iterator.next();
          } else {
            throw new BbFindException("io.weltalia.thena.ledger.client.entities.Commit not found!");
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'COMMIT's!", sql, e));
         });
   }
    };
  }
  
  
  @Override
  public BbDbQuery.CommitTreeQuery queryCommitTree() {
    return new BbDbQuery.CommitTreeQuery() {
    @Override
    public Uni<List<CommitTree>> findAll() {
      
      final var sql = registry.commitTrees().findAll();
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryCommitTree.findAll query, with props: {} \r\n{}", "", sql.getValue());
      }
      
      final TenantSql.RowMapper<CommitTree> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute()
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlFailed("Can't find 'COMMIT_TREE's!", sql, e));
         });
   }
    @Override
    public Uni<List<CommitTree>> findAllByLedgerId(java.lang.String ledgerId) {
      
      final var sql = registry.commitTrees().findAllByLedgerId(ledgerId);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryCommitTree.findAllByLedgerId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<CommitTree> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'COMMIT_TREE's!", sql, e));
         });
   }
    @Override
    public Uni<List<CommitTree>> findAllByCommitId(java.lang.String commitId) {
      
      final var sql = registry.commitTrees().findAllByCommitId(commitId);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryCommitTree.findAllByCommitId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<CommitTree> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'COMMIT_TREE's!", sql, e));
         });
   }
    @Override
    public Uni<CommitTree> getById(java.lang.String id) {
      
      final var sql = registry.commitTrees().getById(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryCommitTree.getById query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<CommitTree> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<CommitTree> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return iterator.next();
          } else {
            throw new BbFindException("io.weltalia.thena.ledger.client.entities.CommitTree not found!");
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'COMMIT_TREE's!", sql, e));
         });
   }
    };
  }
  
  
  @Override
  public BbDbQuery.LedgerEventQuery queryLedgerEvent() {
    return new BbDbQuery.LedgerEventQuery() {
    @Override
    public Uni<List<LedgerEvent>> findAllByFilter(LedgerTableFilter criteria) {
      
      final var sql = registry.ledgerEvents().findAllByFilter(criteria);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryLedgerEvent.findAllByFilter query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<LedgerEvent> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'LEDGER_EVENT's!", sql, e));
         });
   }
    @Override
    public Uni<List<LedgerEvent>> findAll() {
      
      final var sql = registry.ledgerEvents().findAll();
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryLedgerEvent.findAll query, with props: {} \r\n{}", "", sql.getValue());
      }
      
      final TenantSql.RowMapper<LedgerEvent> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute()
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlFailed("Can't find 'LEDGER_EVENT's!", sql, e));
         });
   }
    @Override
    public Uni<List<LedgerEvent>> findAllByLedgerId(java.lang.String ledgerId) {
      
      final var sql = registry.ledgerEvents().findAllByLedgerId(ledgerId);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryLedgerEvent.findAllByLedgerId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<LedgerEvent> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'LEDGER_EVENT's!", sql, e));
         });
   }
    @Override
    public Uni<List<LedgerEvent>> findAllByType(java.lang.String type) {
      
      final var sql = registry.ledgerEvents().findAllByType(type);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryLedgerEvent.findAllByType query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<LedgerEvent> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'LEDGER_EVENT's!", sql, e));
         });
   }
    @Override
    public Uni<LedgerEvent> getById(java.lang.String id) {
      
      final var sql = registry.ledgerEvents().getById(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryLedgerEvent.getById query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<LedgerEvent> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<LedgerEvent> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return iterator.next();
          } else {
            throw new BbFindException("io.weltalia.thena.ledger.client.entities.LedgerEvent not found!");
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'LEDGER_EVENT's!", sql, e));
         });
   }
    @Override
    public Uni<Optional<LedgerEvent>> findByExternalId(java.lang.String id) {
      
      final var sql = registry.ledgerEvents().findByExternalId(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryLedgerEvent.findByExternalId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<LedgerEvent> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<LedgerEvent> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return Optional.of(iterator.next());
          } else {
            return Optional.<LedgerEvent>empty();
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'LEDGER_EVENT's!", sql, e));
         });
   }
    };
  }
  
  
  @Override
  public BbDbQuery.LedgerQuery queryLedger() {
    return new BbDbQuery.LedgerQuery() {
    @Override
    public Uni<List<Ledger>> findAllByFilter(LedgerTableFilter criteria) {
      
      final var sql = registry.ledgers().findAllByFilter(criteria);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryLedger.findAllByFilter query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<Ledger> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'LEDGER's!", sql, e));
         });
   }
    @Override
    public Uni<List<Ledger>> findAll() {
      
      final var sql = registry.ledgers().findAll();
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryLedger.findAll query, with props: {} \r\n{}", "", sql.getValue());
      }
      
      final TenantSql.RowMapper<Ledger> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute()
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlFailed("Can't find 'LEDGER's!", sql, e));
         });
   }
    @Override
    public Uni<Ledger> getById(java.lang.String id) {
      
      final var sql = registry.ledgers().getById(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryLedger.getById query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<Ledger> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<Ledger> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return iterator.next();
          } else {
            throw new BbFindException("io.weltalia.thena.ledger.client.entities.Ledger not found!");
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'LEDGER's!", sql, e));
         });
   }
    };
  }
  
  
  @Override
  public BbDbQuery.MoneyRequestQuery queryMoneyRequest() {
    return new BbDbQuery.MoneyRequestQuery() {
    @Override
    public Uni<List<MoneyRequest>> findAllByFilter(LedgerTableFilter criteria) {
      
      final var sql = registry.moneyRequests().findAllByFilter(criteria);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryMoneyRequest.findAllByFilter query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<MoneyRequest> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'MONEY_REQUEST's!", sql, e));
         });
   }
    @Override
    public Uni<List<MoneyRequest>> findAll() {
      
      final var sql = registry.moneyRequests().findAll();
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryMoneyRequest.findAll query, with props: {} \r\n{}", "", sql.getValue());
      }
      
      final TenantSql.RowMapper<MoneyRequest> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute()
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlFailed("Can't find 'MONEY_REQUEST's!", sql, e));
         });
   }
    @Override
    public Uni<List<MoneyRequest>> findAllByLedgerId(java.lang.String ledgerId) {
      
      final var sql = registry.moneyRequests().findAllByLedgerId(ledgerId);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryMoneyRequest.findAllByLedgerId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<MoneyRequest> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'MONEY_REQUEST's!", sql, e));
         });
   }
    @Override
    public Uni<List<MoneyRequest>> findAllByStatus(java.lang.String status) {
      
      final var sql = registry.moneyRequests().findAllByStatus(status);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryMoneyRequest.findAllByStatus query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<MoneyRequest> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'MONEY_REQUEST's!", sql, e));
         });
   }
    @Override
    public Uni<MoneyRequest> getById(java.lang.String id) {
      
      final var sql = registry.moneyRequests().getById(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryMoneyRequest.getById query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<MoneyRequest> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<MoneyRequest> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return iterator.next();
          } else {
            throw new BbFindException("io.weltalia.thena.ledger.client.entities.MoneyRequest not found!");
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'MONEY_REQUEST's!", sql, e));
         });
   }
    @Override
    public Uni<Optional<MoneyRequest>> findByExternalId(java.lang.String id) {
      
      final var sql = registry.moneyRequests().findByExternalId(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryMoneyRequest.findByExternalId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<MoneyRequest> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<MoneyRequest> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return Optional.of(iterator.next());
          } else {
            return Optional.<MoneyRequest>empty();
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'MONEY_REQUEST's!", sql, e));
         });
   }
    };
  }
  
  
  @Override
  public BbDbQuery.PaymentQuery queryPayment() {
    return new BbDbQuery.PaymentQuery() {
    @Override
    public Uni<List<Payment>> findAllByFilter(LedgerTableFilter criteria) {
      
      final var sql = registry.payments().findAllByFilter(criteria);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryPayment.findAllByFilter query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<Payment> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'PAYMENT's!", sql, e));
         });
   }
    @Override
    public Uni<List<Payment>> findAll() {
      
      final var sql = registry.payments().findAll();
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryPayment.findAll query, with props: {} \r\n{}", "", sql.getValue());
      }
      
      final TenantSql.RowMapper<Payment> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute()
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlFailed("Can't find 'PAYMENT's!", sql, e));
         });
   }
    @Override
    public Uni<List<Payment>> findAllByLedgerId(java.lang.String ledgerId) {
      
      final var sql = registry.payments().findAllByLedgerId(ledgerId);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryPayment.findAllByLedgerId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<Payment> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'PAYMENT's!", sql, e));
         });
   }
    @Override
    public Uni<Payment> getById(java.lang.String id) {
      
      final var sql = registry.payments().getById(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryPayment.getById query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<Payment> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<Payment> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return iterator.next();
          } else {
            throw new BbFindException("io.weltalia.thena.ledger.client.entities.Payment not found!");
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'PAYMENT's!", sql, e));
         });
   }
    @Override
    public Uni<Optional<Payment>> findByExternalId(java.lang.String id) {
      
      final var sql = registry.payments().findByExternalId(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryPayment.findByExternalId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<Payment> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<Payment> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return Optional.of(iterator.next());
          } else {
            return Optional.<Payment>empty();
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'PAYMENT's!", sql, e));
         });
   }
    };
  }
  
  
  @Override
  public BbDbQuery.ProjectionDetailQuery queryProjectionDetail() {
    return new BbDbQuery.ProjectionDetailQuery() {
    @Override
    public Uni<List<ProjectionDetail>> findAllByFilter(LedgerTableFilter criteria) {
      
      final var sql = registry.projectionDetails().findAllByFilter(criteria);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryProjectionDetail.findAllByFilter query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<ProjectionDetail> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'PROJECTION_DETAIL's!", sql, e));
         });
   }
    @Override
    public Uni<List<ProjectionDetail>> findAll() {
      
      final var sql = registry.projectionDetails().findAll();
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryProjectionDetail.findAll query, with props: {} \r\n{}", "", sql.getValue());
      }
      
      final TenantSql.RowMapper<ProjectionDetail> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute()
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlFailed("Can't find 'PROJECTION_DETAIL's!", sql, e));
         });
   }
    @Override
    public Uni<List<ProjectionDetail>> findAllByProjectionId(java.lang.String projectionId) {
      
      final var sql = registry.projectionDetails().findAllByProjectionId(projectionId);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryProjectionDetail.findAllByProjectionId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<ProjectionDetail> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'PROJECTION_DETAIL's!", sql, e));
         });
   }
    @Override
    public Uni<ProjectionDetail> getById(java.lang.String id) {
      
      final var sql = registry.projectionDetails().getById(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryProjectionDetail.getById query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<ProjectionDetail> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<ProjectionDetail> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return iterator.next();
          } else {
            throw new BbFindException("io.weltalia.thena.ledger.client.entities.ProjectionDetail not found!");
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'PROJECTION_DETAIL's!", sql, e));
         });
   }
    @Override
    public Uni<Optional<ProjectionDetail>> findByExternalId(java.lang.String id) {
      
      final var sql = registry.projectionDetails().findByExternalId(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryProjectionDetail.findByExternalId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<ProjectionDetail> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<ProjectionDetail> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return Optional.of(iterator.next());
          } else {
            return Optional.<ProjectionDetail>empty();
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'PROJECTION_DETAIL's!", sql, e));
         });
   }
    };
  }
  
  
  @Override
  public BbDbQuery.ProjectionQuery queryProjection() {
    return new BbDbQuery.ProjectionQuery() {
    @Override
    public Uni<List<Projection>> findAllByFilter(LedgerTableFilter criteria) {
      
      final var sql = registry.projections().findAllByFilter(criteria);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryProjection.findAllByFilter query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<Projection> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'PROJECTION's!", sql, e));
         });
   }
    @Override
    public Uni<List<Projection>> findAll() {
      
      final var sql = registry.projections().findAll();
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryProjection.findAll query, with props: {} \r\n{}", "", sql.getValue());
      }
      
      final TenantSql.RowMapper<Projection> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute()
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlFailed("Can't find 'PROJECTION's!", sql, e));
         });
   }
    @Override
    public Uni<List<Projection>> findAllByLedgerId(java.lang.String ledgerId) {
      
      final var sql = registry.projections().findAllByLedgerId(ledgerId);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryProjection.findAllByLedgerId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<Projection> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'PROJECTION's!", sql, e));
         });
   }
    @Override
    public Uni<Projection> getById(java.lang.String id) {
      
      final var sql = registry.projections().getById(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryProjection.getById query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<Projection> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<Projection> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return iterator.next();
          } else {
            throw new BbFindException("io.weltalia.thena.ledger.client.entities.Projection not found!");
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'PROJECTION's!", sql, e));
         });
   }
    @Override
    public Uni<Optional<Projection>> findByExternalId(java.lang.String id) {
      
      final var sql = registry.projections().findByExternalId(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryProjection.findByExternalId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<Projection> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<Projection> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return Optional.of(iterator.next());
          } else {
            return Optional.<Projection>empty();
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'PROJECTION's!", sql, e));
         });
   }
    };
  }
  
  
  @Override
  public BbDbQuery.SettlementPaymentQuery querySettlementPayment() {
    return new BbDbQuery.SettlementPaymentQuery() {
    @Override
    public Uni<List<SettlementPayment>> findAllByFilter(LedgerTableFilter criteria) {
      
      final var sql = registry.settlementPayments().findAllByFilter(criteria);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.querySettlementPayment.findAllByFilter query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<SettlementPayment> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'SETTLEMENT_PAYMENT's!", sql, e));
         });
   }
    @Override
    public Uni<List<SettlementPayment>> findAll() {
      
      final var sql = registry.settlementPayments().findAll();
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.querySettlementPayment.findAll query, with props: {} \r\n{}", "", sql.getValue());
      }
      
      final TenantSql.RowMapper<SettlementPayment> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute()
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlFailed("Can't find 'SETTLEMENT_PAYMENT's!", sql, e));
         });
   }
    @Override
    public Uni<List<SettlementPayment>> findAllBySettlementId(java.lang.String settlementId) {
      
      final var sql = registry.settlementPayments().findAllBySettlementId(settlementId);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.querySettlementPayment.findAllBySettlementId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<SettlementPayment> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'SETTLEMENT_PAYMENT's!", sql, e));
         });
   }
    @Override
    public Uni<List<SettlementPayment>> findAllByPaymentId(java.lang.String paymentId) {
      
      final var sql = registry.settlementPayments().findAllByPaymentId(paymentId);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.querySettlementPayment.findAllByPaymentId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<SettlementPayment> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'SETTLEMENT_PAYMENT's!", sql, e));
         });
   }
    @Override
    public Uni<SettlementPayment> getById(java.lang.String id) {
      
      final var sql = registry.settlementPayments().getById(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.querySettlementPayment.getById query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<SettlementPayment> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<SettlementPayment> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return iterator.next();
          } else {
            throw new BbFindException("io.weltalia.thena.ledger.client.entities.SettlementPayment not found!");
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'SETTLEMENT_PAYMENT's!", sql, e));
         });
   }
    };
  }
  
  
  @Override
  public BbDbQuery.SettlementQuery querySettlement() {
    return new BbDbQuery.SettlementQuery() {
    @Override
    public Uni<List<Settlement>> findAllByFilter(LedgerTableFilter criteria) {
      
      final var sql = registry.settlements().findAllByFilter(criteria);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.querySettlement.findAllByFilter query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<Settlement> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'SETTLEMENT's!", sql, e));
         });
   }
    @Override
    public Uni<List<Settlement>> findAll() {
      
      final var sql = registry.settlements().findAll();
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.querySettlement.findAll query, with props: {} \r\n{}", "", sql.getValue());
      }
      
      final TenantSql.RowMapper<Settlement> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute()
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlFailed("Can't find 'SETTLEMENT's!", sql, e));
         });
   }
    @Override
    public Uni<List<Settlement>> findAllByLedgerId(java.lang.String ledgerId) {
      
      final var sql = registry.settlements().findAllByLedgerId(ledgerId);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.querySettlement.findAllByLedgerId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<Settlement> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'SETTLEMENT's!", sql, e));
         });
   }
    @Override
    public Uni<Settlement> getById(java.lang.String id) {
      
      final var sql = registry.settlements().getById(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.querySettlement.getById query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<Settlement> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<Settlement> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return iterator.next();
          } else {
            throw new BbFindException("io.weltalia.thena.ledger.client.entities.Settlement not found!");
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'SETTLEMENT's!", sql, e));
         });
   }
    @Override
    public Uni<Optional<Settlement>> findByExternalId(java.lang.String id) {
      
      final var sql = registry.settlements().findByExternalId(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.querySettlement.findByExternalId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<Settlement> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<Settlement> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return Optional.of(iterator.next());
          } else {
            return Optional.<Settlement>empty();
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'SETTLEMENT's!", sql, e));
         });
   }
    };
  }
  
  
  @Override
  public BbDbQuery.UnitPriceQuery queryUnitPrice() {
    return new BbDbQuery.UnitPriceQuery() {
    @Override
    public Uni<List<UnitPrice>> findAllByAnyId(java.lang.String[] id) {
      
      final var sql = registry.unitPrices().findAllByAnyId(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryUnitPrice.findAllByAnyId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<UnitPrice> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'UNIT_PRICE's!", sql, e));
         });
   }
    @Override
    public Uni<List<UnitPrice>> findAll() {
      
      final var sql = registry.unitPrices().findAll();
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryUnitPrice.findAll query, with props: {} \r\n{}", "", sql.getValue());
      }
      
      final TenantSql.RowMapper<UnitPrice> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute()
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlFailed("Can't find 'UNIT_PRICE's!", sql, e));
         });
   }
    @Override
    public Uni<List<UnitPrice>> findAllByType(java.lang.String type) {
      
      final var sql = registry.unitPrices().findAllByType(type);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryUnitPrice.findAllByType query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<UnitPrice> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transformToUni((rowset) -> Multi.createFrom().iterable(rowset).collect().asList())
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'UNIT_PRICE's!", sql, e));
         });
   }
    @Override
    public Uni<UnitPrice> getById(java.lang.String id) {
      
      final var sql = registry.unitPrices().getById(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryUnitPrice.getById query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<UnitPrice> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<UnitPrice> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return iterator.next();
          } else {
            throw new BbFindException("io.weltalia.thena.ledger.client.entities.UnitPrice not found!");
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'UNIT_PRICE's!", sql, e));
         });
   }
    @Override
    public Uni<Optional<UnitPrice>> findByExternalId(java.lang.String id) {
      
      final var sql = registry.unitPrices().findByExternalId(id);
      if(log.isDebugEnabled()) {
        log.debug("BbDbQueryImpl.queryUnitPrice.findByExternalId query, with props: {} \r\n{}", sql.getProps().deepToString(), sql.getValue());
      }
      
      final TenantSql.RowMapper<UnitPrice> mapper = sql.getRowMapper();
      return dataSource.getClient().preparedQuery(sql.getValue()).mapping(mapper::apply)
          .execute(sql.getProps())
          .onItem().transform((rowset) -> {
          RowIterator<UnitPrice> iterator = rowset.iterator();
          if(iterator.hasNext()) {
            return Optional.of(iterator.next());
          } else {
            return Optional.<UnitPrice>empty();
          }
        })
          .onFailure().invoke((e) -> {errorHandler.deadEnd(new ThenaSqlDataSourceErrorHandler.SqlTupleFailed("Can't find 'UNIT_PRICE's!", sql, e));
         });
   }
    };
  }
  
  public BbDbQueryImpl(ThenaSqlDataSource dataSource) {
    this.dataSource = dataSource;
    final var names = BbTableNames.defaults().toRepo(dataSource.getTenant());
    this.registry = new BbRegistry(names, dataSource);
    this.errorHandler = dataSource.getErrorHandler();
  }
  
  @Generated
  public BbDbQueryImpl(final ThenaSqlDataSource dataSource, final BbRegistry registry, final ThenaSqlDataSourceErrorHandler errorHandler) {
    super();
    this.dataSource = dataSource;
    this.registry = registry;
    this.errorHandler = errorHandler;
  }
  private static final Logger log = LoggerFactory.getLogger("io.weltalia.thena.show_sql");
}
