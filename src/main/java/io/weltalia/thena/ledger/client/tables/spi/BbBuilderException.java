package io.weltalia.thena.ledger.client.tables.spi;

import io.weltalia.thena.ledger.client.tables.BbDbBuilder.PersistenceUnit;

import lombok.Getter;

/**
 * A persist that failed, with the unit of the failed statement and the transaction log up to it.
 * Unchecked, so it propagates through reactive callbacks.
 */
@Getter
public class BbBuilderException extends RuntimeException {
  private static final long serialVersionUID = 1L;
  private final transient PersistenceUnit unit;
  private final String txLog;

  public BbBuilderException(PersistenceUnit unit, String message, String txLog, Throwable cause) {
    super(message, cause);
    this.unit = unit;
    this.txLog = txLog;
  }
}
