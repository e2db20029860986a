package io.weltalia.thena.datasource;

import org.immutables.value.Value;

/**
 * One tenant's view of the database. The generated withTenant and withClient give the same source
 * for another tenant, or with a client that runs inside one transaction.
 */
@Value.Immutable
public interface ThenaSqlDataSource {
  Tenant getTenant();
  ThenaSqlClient getClient();
  ThenaSqlDataSourceErrorHandler getErrorHandler();

  @Value.Immutable
  interface Tenant {
    String getId();
  }
}
