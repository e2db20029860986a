/*
 * Declares the SQL a ledger event store runs and converts between ledger event rows and
 * LedgerEvent values. Query methods return statements with their parameters, and insertMany
 * returns one statement with a parameter tuple per event. LedgerEventMapper reads selected rows
 * back, and LedgerEventInsertMapper produces each insert tuple.
 */
package io.weltalia.thena.ledger.client.tables;

import io.vertx.mutiny.sqlclient.Row;
import io.vertx.mutiny.sqlclient.Tuple;
import io.weltalia.thena.api.annotations.TenantSql;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.ledger.client.entities.ImmutableLedgerEvent;
import io.weltalia.thena.ledger.client.entities.ImmutableLedgerEventTransitives;
import io.weltalia.thena.ledger.client.entities.LedgerEvent;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface LedgerEventTable {
  ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter);
  ThenaSqlClient.Sql findAll();
  ThenaSqlClient.SqlTuple findAllByLedgerId(String ledgerId);
  ThenaSqlClient.SqlTuple findAllByType(String type);
  ThenaSqlClient.SqlTuple getById(String ledgerEventId);
  ThenaSqlClient.SqlTuple findByExternalId(String externalId);
  ThenaSqlClient.SqlTupleList insertMany(List<LedgerEvent> ledgerEvents);

  /**
   * Reads one row into a LedgerEvent. The id, ledger_id and created_commit_id columns must be
   * non-null, since their UUIDs are turned into strings directly. Null sub type, description and
   * body columns become empty Optionals.
   */
  class LedgerEventMapper implements TenantSql.RowMapper<LedgerEvent> {
    @Override
    public LedgerEvent apply(Row row) {
      // created_at is read first because the transitives are built only when it is present; a row
      // with a null created_at gets null transitives.
      final var createdAt = row.getOffsetDateTime("created_at");
      return ImmutableLedgerEvent.builder()
          .id(row.getUUID("id").toString())
          .ledgerId(row.getUUID("ledger_id").toString())
          .externalId(row.getString("external_id"))
          .eventType(row.getString("ledger_event_type"))
          .eventSubType(Optional.ofNullable(row.getString("ledger_event_sub_type")))
          .eventDescription(Optional.ofNullable(row.getString("ledger_event_description")))
          .eventDate(row.getLocalDate("ledger_event_date"))
          .body(Optional.ofNullable(row.getJsonObject("ledger_event_body")))
          .createdCommitId(row.getUUID("created_commit_id").toString())
          .transitives(createdAt == null ? null : ImmutableLedgerEventTransitives.builder().createdAt(createdAt).build())
          .build();
    }
  }

  class LedgerEventInsertMapper implements Function<LedgerEvent, Tuple> {
    @Override
    public Tuple apply(LedgerEvent event) {
      // Parameters are positional, so this order must match the placeholders of the insert
      // statement. Empty Optionals are bound as SQL null.
      return Tuple.from(new Object[] {event.getId(), event.getLedgerId(), event.getExternalId(), event.getEventType(),
          event.getEventSubType().orElse(null), event.getEventDescription().orElse(null), event.getEventDate(),
          event.getBody().orElse(null), event.getCreatedCommitId()});
    }
  }
}
