/*
 * Builds, without running, the SQL statement objects for a unit price table whose name, like the
 * commit table's, comes from the injected table names. Each read query joins unit prices to their
 * creating commit to add a created_at column, and pairs the SQL with the same row mapper. The
 * insert pairs one statement with a parameter tuple per entity, and the schema methods create or
 * drop the table and its indexes. Callers hand the returned objects to a SQL client to execute.
 */
package io.weltalia.thena.ledger.client.tables.spi;

import io.weltalia.thena.datasource.ImmutableSql;
import io.weltalia.thena.datasource.ImmutableSqlTuple;
import io.weltalia.thena.datasource.ImmutableSqlTupleList;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlDataSourceErrorHandler;
import io.weltalia.thena.ledger.client.entities.UnitPrice;
import io.weltalia.thena.ledger.client.tables.UnitPriceTable;
import io.vertx.mutiny.sqlclient.Tuple;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@Value
@AllArgsConstructor
public class UnitPriceTableImpl implements UnitPriceTable {

  /**
   * Table names are concatenated into the SQL text each time a statement is built, not bound as
   * parameters.
   */
  private final BbTableNames tables;
  private final ThenaSqlDataSource dataSource;
  private final ThenaSqlDataSourceErrorHandler errorHandler;

  /**
   * Derives the error handler from the given data source, so handler and source come from one
   * object.
   */
  public UnitPriceTableImpl(BbTableNames tables, ThenaSqlDataSource dataSource) {
    this.tables = tables;
    this.dataSource = dataSource;
    this.errorHandler = dataSource.getErrorHandler();
  }

  @Override
  public ThenaSqlClient.SqlTuple findAllByAnyId(String[] ids) {
    // The single $1 array is matched against external id, fund id and the id cast to text, so one
    // call can mix identifier kinds: ids {"F1"} returns every price of fund F1 plus any row whose
    // external id is "F1". The LEFT JOIN keeps prices with no matching commit row, leaving
    // created_at null, and rows run newest date first.
    return ImmutableSqlTuple.builder()
        .value("SELECT unit_price.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getUnitPrice() + " unit_price\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON unit_price.created_commit_id = created_commit.commit_id\n" +
            " WHERE unit_price.external_id = ANY($1) OR unit_price.fund_id = ANY($1) OR CAST(unit_price.id AS varchar(255)) = ANY($1)\n" +
            " ORDER BY unit_price_date DESC")
        .props(Tuple.of(ids))
        .rowMapper(new UnitPriceTable.UnitPriceMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.Sql findAll() {
    // Uses the same join and ordering as the filtered queries but has no WHERE clause, so every
    // row is returned.
    return ImmutableSql.builder()
        .value("SELECT unit_price.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getUnitPrice() + " unit_price\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON unit_price.created_commit_id = created_commit.commit_id\n" +
            " ORDER BY unit_price_date DESC")
        .rowMapper(new UnitPriceTable.UnitPriceMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple findAllByType(String type) {
    // Matches the type exactly; the sub type column is not consulted.
    return ImmutableSqlTuple.builder()
        .value("SELECT unit_price.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getUnitPrice() + " unit_price\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON unit_price.created_commit_id = created_commit.commit_id\n" +
            " WHERE unit_price_type = $1\n" +
            " ORDER BY unit_price_date DESC")
        .props(Tuple.of(type))
        .rowMapper(new UnitPriceTable.UnitPriceMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple getById(String unitPriceId) {
    // Yields at most one row, since id is the table's primary key.
    return ImmutableSqlTuple.builder()
        .value("SELECT unit_price.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getUnitPrice() + " unit_price\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON unit_price.created_commit_id = created_commit.commit_id\n" +
            " WHERE id = $1")
        .props(Tuple.of(unitPriceId))
        .rowMapper(new UnitPriceTable.UnitPriceMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple findByExternalId(String externalId) {
    // createTable puts no unique constraint on external_id, so more than one row can come back.
    return ImmutableSqlTuple.builder()
        .value("SELECT unit_price.*,\n" +
            " created_commit.created_at as created_at\n" +
            " FROM " + tables.getUnitPrice() + " unit_price\n" +
            " LEFT JOIN " + tables.getCommit() + " created_commit ON unit_price.created_commit_id = created_commit.commit_id\n" +
            " WHERE external_id = $1")
        .props(Tuple.of(externalId))
        .rowMapper(new UnitPriceTable.UnitPriceMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTupleList insertMany(List<UnitPrice> unitPrices) {
    // The mapper's tuple order must follow the nine listed columns, $1 to $9; an empty list gives
    // an empty tuple list.
    final var mapper = new UnitPriceTable.UnitPriceInsertMapper();
    return ImmutableSqlTupleList.builder()
        .value("INSERT INTO " + tables.getUnitPrice() + "\n" +
            " (id, external_id, fund_id, unit_price_type, unit_price_sub_type,\n" +
            " unit_price_description, unit_price_date, unit_price_value, created_commit_id)\n" +
            " VALUES($1, $2, $3, $4, $5, $6, $7, $8, $9)")
        .props(unitPrices.stream().map(mapper::apply).collect(Collectors.toList()))
        .build();
  }

  public ThenaSqlClient.Sql createTable() {
    // IF NOT EXISTS on the table and all three indexes lets this run repeatedly, and each index
    // name is the table name plus a suffix. DECIMAL(15,8) keeps eight fraction digits and seven
    // integer digits, e.g. 1234567.12345678.
    return ImmutableSql.builder()
        .value("CREATE TABLE IF NOT EXISTS " + tables.getUnitPrice() + "\n" +
            " (\n" +
            " id UUID PRIMARY KEY,\n" +
            " external_id VARCHAR(255) NOT NULL,\n" +
            " fund_id VARCHAR(255) NOT NULL,\n" +
            " unit_price_type VARCHAR(100) NOT NULL,\n" +
            " unit_price_sub_type VARCHAR(100),\n" +
            " unit_price_description TEXT,\n" +
            " unit_price_date DATE NOT NULL,\n" +
            " unit_price_value DECIMAL(15,8) NOT NULL,\n" +
            " created_commit_id UUID NOT NULL\n" +
            " );\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getUnitPrice() + "_EXTERNAL_INDEX\n" +
            " ON " + tables.getUnitPrice() + " (external_id);\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getUnitPrice() + "_TYPE_INDEX\n" +
            " ON " + tables.getUnitPrice() + " (unit_price_type);\n" +
            " CREATE INDEX IF NOT EXISTS " + tables.getUnitPrice() + "_DATE_INDEX\n" +
            " ON " + tables.getUnitPrice() + " (unit_price_date);")
        .build();
  }

  public ThenaSqlClient.Sql dropTable() {
    // CASCADE also drops objects that depend on the table.
    return ImmutableSql.builder()
        .value("DROP TABLE IF EXISTS " + tables.getUnitPrice() + " CASCADE;")
        .build();
  }
}
