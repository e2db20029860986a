/*
 * Read from and written to JSON through its generated implementation, and stored with its
 * operation as the enum name and each body as a nullable JSON value.
 */
package io.weltalia.thena.ledger.client.entities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.vertx.core.json.JsonObject;

import java.util.Optional;

import org.immutables.value.Value;

/**
 * One change a commit made, with the changed body before and after it.
 */
@Value.Immutable
@JsonSerialize(as = ImmutableCommitTree.class)
@JsonDeserialize(as = ImmutableCommitTree.class)
public interface CommitTree extends LedgerEntity {

  /**
   * Stored by name, so renaming a constant breaks reading rows already written under the old name.
   */
  enum CommitTreeOperation {
    ADD, MERGE, REMOVE
  }

  @Override String getId();
  String getCommitId();
  CommitTreeOperation getOperationType();
  Optional<JsonObject> getBodyAfter();
  Optional<JsonObject> getBodyBefore();

  @Override
  default LedgerDocType getDocType() {
    return LedgerDocType.COMMIT_TREE;
  }
}
