package io.weltalia.thena.ledger.client.tables;

import io.vertx.mutiny.sqlclient.Tuple;
import io.weltalia.thena.datasource.ImmutableSqlTuple;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;

import org.immutables.value.Value;

/**
 * Selects rows by the ledger they belong to: ledgerIds match the ledger's id, fundIds its external
 * id. With no value set every row matches.
 */
@Value.Immutable
public interface LedgerTableFilter {
  Optional<List<String>> getLedgerIds();
  Optional<List<String>> getFundIds();
  Boolean getLockForUpdate();

  /**
   * Appends the filter's conditions to a select that joins the ledger table as "ledger". The values
   * go in as parameters. The lock takes only the rows of the select's FROM table, since PostgreSQL
   * refuses to lock the nullable side of its LEFT JOINs.
   */
  class SQL {
    private static final Pattern FROM_ALIAS = Pattern.compile("(?i)\\sFROM\\s+\\S+\\s+(\\w+)");

    public ThenaSqlClient.SqlTuple apply(ThenaSqlDataSource.Tenant tenant, String select, LedgerTableFilter filter) {
      final var props = Tuple.tuple();
      final var conditions = new ArrayList<String>();
      filter.getLedgerIds().ifPresent(ids -> {
        props.addValue(ids.toArray(String[]::new));
        conditions.add("CAST(ledger.id AS varchar(255)) = ANY($" + props.size() + ")");
      });
      filter.getFundIds().ifPresent(ids -> {
        props.addValue(ids.toArray(String[]::new));
        conditions.add("ledger.external_id = ANY($" + props.size() + ")");
      });

      final var sql = new StringBuilder(select);
      if (!conditions.isEmpty()) {
        sql.append("\n WHERE ").append(String.join(" AND ", conditions));
      }
      final var alias = FROM_ALIAS.matcher(select);
      if (filter.getLockForUpdate() && alias.find()) {
        sql.append("\n FOR UPDATE OF ").append(alias.group(1));
      }
      return ImmutableSqlTuple.builder().value(sql.toString()).props(props).build();
    }
  }
}
