/*
 * Unchecked exception that carries only a message, or a message with a cause.
 */
package io.weltalia.thena.ledger.client.tables.spi;

public class BbFindException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public BbFindException(String message) {
    super(message);
  }

  public BbFindException(String message, Throwable cause) {
    super(message, cause);
  }
}
