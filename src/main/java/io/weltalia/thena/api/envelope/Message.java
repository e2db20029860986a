package io.weltalia.thena.api.envelope;

import org.immutables.value.Value;

/**
 * One line of a batch's commit log.
 */
@Value.Immutable
public interface Message {
  String getText();
}
