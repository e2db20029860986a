/*
 * A batch's status, of which OK is the only value declared.
 */
package io.weltalia.thena.api.envelope;

public enum BatchStatus {
  OK
}
