package io.weltalia.thena.storesql.support;

import io.smallrye.mutiny.Uni;
import io.vertx.mutiny.sqlclient.Row;
import io.vertx.mutiny.sqlclient.RowSet;
import io.weltalia.thena.datasource.ThenaSqlClient;

public final class Execute {
  private Execute() {}

  /**
   * Runs the statement once per tuple of props, as one batch. Vert.x refuses an empty batch, so an
   * empty list runs nothing and gives null.
   */
  public static Uni<RowSet<Row>> apply(ThenaSqlClient client, ThenaSqlClient.SqlTupleList sql) {
    if (sql.getProps().isEmpty()) {
      return Uni.createFrom().nullItem();
    }
    return client.preparedQuery(sql.getValue()).executeBatch(sql.getProps());
  }
}
