package io.weltalia.thena.ledger.client.entities;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Every stored entity has an id and one fixed document type. The type follows from the entity's
 * own type, so it is left out of JSON, whose readers would not know the property.
 */
public interface LedgerEntity {
  String getId();

  @JsonIgnore
  LedgerDocType getDocType();
}
