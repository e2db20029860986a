package io.weltalia.thena.datasource;

import lombok.extern.slf4j.Slf4j;

/**
 * Logs a failed statement with its SQL, props and cause. It only logs: the failure still reaches
 * the caller.
 */
@Slf4j
public class ThenaSqlDataSourceErrorHandler {

  public record SqlFailed(String message, ThenaSqlClient.Sql sql, Throwable cause) {}

  public record SqlTupleFailed(String message, ThenaSqlClient.SqlTuple sql, Throwable cause) {}

  public void deadEnd(SqlFailed failed) {
    log.error("{}\r\n{}", failed.message(), failed.sql().getValue(), failed.cause());
  }

  public void deadEnd(SqlTupleFailed failed) {
    log.error("{} with props: {}\r\n{}", failed.message(), failed.sql().getProps().deepToString(),
        failed.sql().getValue(), failed.cause());
  }
}
