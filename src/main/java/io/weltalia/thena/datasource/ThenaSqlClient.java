package io.weltalia.thena.datasource;

import io.smallrye.mutiny.Uni;
import io.vertx.mutiny.sqlclient.Pool;
import io.vertx.mutiny.sqlclient.PreparedQuery;
import io.vertx.mutiny.sqlclient.Query;
import io.vertx.mutiny.sqlclient.Row;
import io.vertx.mutiny.sqlclient.RowSet;
import io.vertx.mutiny.sqlclient.SqlClient;
import io.vertx.mutiny.sqlclient.SqlConnection;
import io.vertx.mutiny.sqlclient.Tuple;
import io.weltalia.thena.api.annotations.TenantSql;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.immutables.value.Value;

import lombok.RequiredArgsConstructor;

/**
 * Runs SQL over a Vert.x pool, or over one connection while a transaction is open on it.
 */
@RequiredArgsConstructor
public class ThenaSqlClient {
  private final SqlClient client;

  public PreparedQuery<RowSet<Row>> preparedQuery(String sql) {
    return client.preparedQuery(sql);
  }

  /**
   * A simple query, so the text may hold several statements, as the tables' createTable does.
   */
  public Query<RowSet<Row>> query(String sql) {
    return client.query(sql);
  }

  /**
   * Rolls back the transaction open on this client's connection; with none open there is nothing
   * to roll back.
   */
  public Uni<Void> rollback() {
    if (client instanceof SqlConnection && ((SqlConnection) client).transaction() != null) {
      return ((SqlConnection) client).transaction().rollback();
    }
    return Uni.createFrom().voidItem();
  }

  /**
   * Runs the work on one connection in one transaction: committed when the work succeeds, rolled
   * back when it fails. A client that is already one connection runs the work in place.
   */
  public <T> Uni<T> withTransaction(Function<ThenaSqlClient, Uni<T>> work) {
    if (client instanceof Pool) {
      return ((Pool) client).withTransaction(conn -> work.apply(new ThenaSqlClient(conn)));
    }
    return work.apply(this);
  }

  @Value.Immutable
  public interface Sql {
    String getValue();
    @SuppressWarnings("rawtypes")
    @Nullable TenantSql.RowMapper getRowMapper();
  }

  @Value.Immutable
  public interface SqlTuple {
    String getValue();
    Tuple getProps();
    @SuppressWarnings("rawtypes")
    @Nullable TenantSql.RowMapper getRowMapper();
  }

  @Value.Immutable
  public interface SqlTupleList {
    String getValue();
    List<Tuple> getProps();

    default String getPropsDeepString() {
      return getProps().stream().map(Tuple::deepToString).collect(Collectors.joining(", ", "[", "]"));
    }
  }
}
