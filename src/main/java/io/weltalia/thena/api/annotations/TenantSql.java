package io.weltalia.thena.api.annotations;

import io.vertx.mutiny.sqlclient.Row;

/**
 * Marks SQL that runs against one tenant's tables. Its RowMapper turns one result row of such SQL
 * into a value.
 */
public @interface TenantSql {

  @FunctionalInterface
  interface RowMapper<T> {
    T apply(Row row);
  }
}
