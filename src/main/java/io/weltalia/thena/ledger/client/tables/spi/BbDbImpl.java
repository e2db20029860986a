/*
 * Runs the store's operations against one data source, which fixes both the SQL client and the
 * tenant. withTenant and withTransaction each return a new instance over a copied data source with
 * one of these swapped. query and builder pass the current data source on, so what they return
 * inside a transaction uses the transaction's client. The schema methods take the tenant's table
 * names from registry and run statements through execute.
 */
package io.weltalia.thena.ledger.client.tables.spi;

import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;
import io.weltalia.thena.datasource.ImmutableTenant;
import io.weltalia.thena.datasource.ImmutableThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlDataSourceErrorHandler;
import io.weltalia.thena.ledger.client.tables.BbDb;
import io.weltalia.thena.ledger.client.tables.BbDbBuilder;
import io.weltalia.thena.ledger.client.tables.BbDbQuery;

import java.util.List;
import java.util.function.Function;

import lombok.RequiredArgsConstructor;

/**
 * BbDb over a data source: a caller holding a Vert.x pool wraps it in a ThenaSqlClient and a data
 * source, and picks the tenant with withTenant.
 */
@RequiredArgsConstructor
public class BbDbImpl implements BbDb {
  /**
   * Shared by every query and builder made from this instance; it is only ever copied, never
   * replaced.
   */
  private final ThenaSqlDataSource dataSource;

  @Override
  public BbDb withTenant(String repoId) {
    // This instance keeps its tenant; only the returned one targets repoId.
    return new BbDbImpl(ImmutableThenaSqlDataSource.copyOf(dataSource).withTenant(ImmutableTenant.builder().id(repoId).build()));
  }

  @Override
  public BbDbQuery query() {
    return new BbDbQueryImpl(dataSource);
  }

  @Override
  public BbDbBuilder builder() {
    return new BbDbBuilderImpl(dataSource);
  }

  @Override
  public <T> Uni<T> withTransaction(Function<BbDb, Uni<T>> work) {
    // For its statements to join the transaction, work must use the BbDb it is given, not the
    // outer one.
    return dataSource.getClient().withTransaction(tx -> work.apply(new BbDbImpl(ImmutableThenaSqlDataSource.copyOf(dataSource).withClient(tx))));
  }

  /**
   * In one transaction, so a schema is created whole or not at all.
   */
  @Override
  public Uni<Void> createSchema() {
    final var r = registry();
    // Every table is created before any constraint, so a constraint may refer to any table. The
    // ledger and unit price tables have no constraints step.
    return dataSource.getClient().withTransaction(tx -> execute(tx, List.of(
        r.ledgers().createTable(), r.payments().createTable(), r.moneyRequests().createTable(),
        r.settlements().createTable(), r.settlementPayments().createTable(), r.blackBooks().createTable(),
        r.blackBookDetails().createTable(), r.projections().createTable(), r.projectionDetails().createTable(),
        r.unitPrices().createTable(), r.ledgerEvents().createTable(), r.commits().createTable(),
        r.commitTrees().createTable(),

        r.payments().createConstraints(), r.moneyRequests().createConstraints(),
        r.settlements().createConstraints(), r.settlementPayments().createConstraints(),
        r.blackBooks().createConstraints(), r.blackBookDetails().createConstraints(),
        r.projections().createConstraints(), r.projectionDetails().createConstraints(),
        r.ledgerEvents().createConstraints(), r.commits().createConstraints(),
        r.commitTrees().createConstraints())));
  }

  @Override
  public Uni<Void> dropSchema() {
    final var r = registry();
    // Runs without a transaction, so drops that succeeded before a failing one stay done.
    return execute(dataSource.getClient(), List.of(
        r.ledgers().dropTable(), r.payments().dropTable(), r.moneyRequests().dropTable(),
        r.settlements().dropTable(), r.settlementPayments().dropTable(), r.blackBooks().dropTable(),
        r.blackBookDetails().dropTable(), r.projections().dropTable(), r.projectionDetails().dropTable(),
        r.unitPrices().dropTable(), r.ledgerEvents().dropTable(), r.commits().dropTable(),
        r.commitTrees().dropTable()));
  }

  private BbRegistry registry() {
    // Names are recomputed on each call from the defaults and the current tenant; for example,
    // tenant t1 gives t1_ledger.
    return new BbRegistry(BbTableNames.defaults().toRepo(dataSource.getTenant()), dataSource);
  }

  /**
   * One statement after the other, each as a simple query, since a table's text holds several.
   */
  private Uni<Void> execute(ThenaSqlClient client, List<ThenaSqlClient.Sql> statements) {
    // Statements run strictly one after another. The first failure is reported to the error
    // handler's deadEnd and then passed on by invoke, which ends the sequence so no later
    // statement runs. collect().last() waits for the final result, which replaceWithVoid discards.
    return Multi.createFrom().iterable(statements)
        .onItem().transformToUniAndConcatenate(sql -> client.query(sql.getValue()).execute()
            .onFailure().invoke(e -> dataSource.getErrorHandler().deadEnd(new ThenaSqlDataSourceErrorHandler.SqlFailed(
                "Can't change the schema of tenant '" + dataSource.getTenant().getId() + "'!", sql, e))))
        .collect().last()
        .replaceWithVoid();
  }
}
