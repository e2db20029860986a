/*
 * Builds, without running them, the PostgreSQL statements for the payment table. Reads pair SQL
 * with a PaymentMapper, insertMany pairs one INSERT with a tuple per payment, and the DDL methods
 * return plain statements. Physical names come from the injected BbTableNames on each call.
 * Payments carry only created_commit_id, so reads join the commit table once for created_at and no
 * update statement exists. createTable must run before createConstraints, and the ledger table
 * must also exist by then.
 */
package io.weltalia.thena.ledger.client.tables.spi;

import io.weltalia.thena.datasource.ImmutableSql;
import io.weltalia.thena.datasource.ImmutableSqlTuple;
import io.weltalia.thena.datasource.ImmutableSqlTupleList;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlDataSourceErrorHandler;
import io.weltalia.thena.ledger.client.entities.Payment;
import io.weltalia.thena.ledger.client.tables.LedgerTableFilter;
import io.weltalia.thena.ledger.client.tables.PaymentTable;
import io.vertx.mutiny.sqlclient.Tuple;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.extern.slf4j.Slf4j;

@Getter @AllArgsConstructor @ToString @EqualsAndHashCode
@Slf4j
public final class PaymentTableImpl implements PaymentTable {

  private final BbTableNames tables;
  private final ThenaSqlDataSource dataSource;
  private final ThenaSqlDataSourceErrorHandler errorHandler;

  /**
   * Reads the error handler from the data source at construction, so dataSource must be non-null.
   */
  public PaymentTableImpl(BbTableNames tables, ThenaSqlDataSource dataSource) {
    this.tables = tables;
    this.dataSource = dataSource;
    this.errorHandler = dataSource.getErrorHandler();
  }

  @Override
  public ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter) {
    // Same flow as the money request filter: the builder adds tenant and filter conditions to the
    // base select and returns the text plus its parameters.
    var sqlBuilder = new LedgerTableFilter.SQL();
    // The ledger join adds no selected columns and serves only conditions the filter appends. The
    // LEFT JOIN on created_commit keeps payments that have no matching commit, with a null
    // created_at.
    var baseSql = sqlBuilder.apply(dataSource.getTenant(), 
      "SELECT payment.*,\n" +
      " created_commit.created_at as created_at\n" +
      " FROM " + tables.getPayment() + " payment\n" +
      " LEFT JOIN " + tables.getCommit() + " created_commit ON payment.created_commit_id = created_commit.commit_id\n" +
      " LEFT JOIN " + tables.getLedger() + " ledger ON payment.ledger_id = ledger.id",
      filter);
    
    // Replaces, case-insensitively, any {name} placeholder the filter text contains. Each pattern
    // requires the closing brace, so {commit} cannot match inside {commit_tree} and the order of
    // replacements does not matter.
    var sqlValue = baseSql.getValue();
    sqlValue = sqlValue.replaceAll("(?i)\\{ledger\\}", tables.getLedger());
    sqlValue = sqlValue.replaceAll("(?i)\\{payment\\}", tables.getPayment());
    sqlValue = sqlValue.replaceAll("(?i)\\{money_request\\}", tables.getMoneyRequest());
    sqlValue = sqlValue.replaceAll("(?i)\\{settlement\\}", tables.getSettlement());
    sqlValue = sqlValue.replaceAll("(?i)\\{black_book\\}", tables.getBlackBook());
    sqlValue = sqlValue.replaceAll("(?i)\\{projection\\}", tables.getProjection());
    sqlValue = sqlValue.replaceAll("(?i)\\{unit_price\\}", tables.getUnitPrice());
    sqlValue = sqlValue.replaceAll("(?i)\\{settlement_payment\\}", tables.getSettlementPayment());
    sqlValue = sqlValue.replaceAll("(?i)\\{black_book_detail\\}", tables.getBlackBookDetail());
    sqlValue = sqlValue.replaceAll("(?i)\\{projection_detail\\}", tables.getProjectionDetail());
    sqlValue = sqlValue.replaceAll("(?i)\\{ledger_event\\}", tables.getLedgerEvent());
    sqlValue = sqlValue.replaceAll("(?i)\\{commit\\}", tables.getCommit());
    sqlValue = sqlValue.replaceAll("(?i)\\{commit_tree\\}", tables.getCommitTree());
    
    return ImmutableSqlTuple.builder()
        .value(sqlValue)
        .props(baseSql.getProps())
        .rowMapper(new PaymentMapper())
        .build();
  }
  
  @Override
  public ThenaSqlClient.Sql findAll() {
    // Newest payment_date first, the reverse of the money request table's ascending target-date
    // order.
    return ImmutableSql.builder()
        .value("SELECT payment.*,\n" +
               " created_commit.created_at as created_at\n" +
               " FROM " + tables.getPayment() + " payment\n" +
               " LEFT JOIN " + tables.getCommit() + " created_commit ON payment.created_commit_id = created_commit.commit_id\n" +
               " ORDER BY payment_date DESC")
        .rowMapper(new PaymentMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple findAllByLedgerId(String ledgerId) {
    // Narrows findAll to one ledger through $1, with the same newest-first ordering.
    return ImmutableSqlTuple.builder()
        .value("SELECT payment.*,\n" +
               " created_commit.created_at as created_at\n" +
               " FROM " + tables.getPayment() + " payment\n" +
               " LEFT JOIN " + tables.getCommit() + " created_commit ON payment.created_commit_id = created_commit.commit_id\n" +
               " WHERE ledger_id = $1\n" +
               " ORDER BY payment_date DESC")
        .props(Tuple.of(ledgerId))
        .rowMapper(new PaymentMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple getById(String paymentId) {
    // Primary-key lookup returning zero or one payment row.
    return ImmutableSqlTuple.builder()
        .value("SELECT payment.*,\n" +
               " created_commit.created_at as created_at\n" +
               " FROM " + tables.getPayment() + " payment\n" +
               " LEFT JOIN " + tables.getCommit() + " created_commit ON payment.created_commit_id = created_commit.commit_id\n" +
               " WHERE id = $1")
        .props(Tuple.of(paymentId))
        .rowMapper(new PaymentMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTuple findByExternalId(String externalId) {
    // external_id is NOT NULL here but has no unique constraint, so several payments may share a
    // value and all of them are returned.
    return ImmutableSqlTuple.builder()
        .value("SELECT payment.*,\n" +
               " created_commit.created_at as created_at\n" +
               " FROM " + tables.getPayment() + " payment\n" +
               " LEFT JOIN " + tables.getCommit() + " created_commit ON payment.created_commit_id = created_commit.commit_id\n" +
               " WHERE external_id = $1")
        .props(Tuple.of(externalId))
        .rowMapper(new PaymentMapper())
        .build();
  }

  @Override
  public ThenaSqlClient.SqlTupleList insertMany(List<Payment> payments) {
    // Each payment becomes a 10-value tuple whose order must follow the column list, from $1 id to
    // $10 created_commit_id; payment_body goes into a JSONB column.
    var mapper = new PaymentInsertMapper();
    return ImmutableSqlTupleList.builder()
        .value("INSERT INTO " + tables.getPayment() + "\n " +
               "(id, ledger_id, external_id, payment_type, payment_sub_type,\n" +
               " payment_description, payment_date, payment_amount, payment_body, created_commit_id)\n" +
               " VALUES($1, $2, $3, $4, $5, $6, $7, $8, $9, $10)")
        .props(payments.stream().map(mapper::apply).collect(Collectors.toList()))
        .build();
  }

  public ThenaSqlClient.Sql createTable() {
    // Creates the table and three indexes, each prefixed with the table name so differently named
    // table sets do not collide; IF NOT EXISTS lets the script rerun. Unlike money requests,
    // external_id is required.
    return ImmutableSql.builder()
        .value("CREATE TABLE IF NOT EXISTS " + tables.getPayment() + "\n" +
               " (\n" +
               " id UUID PRIMARY KEY,\n" +
               " ledger_id UUID NOT NULL,\n" +
               " external_id VARCHAR(255) NOT NULL,\n" +
               " payment_type VARCHAR(100) NOT NULL,\n" +
               " payment_sub_type VARCHAR(100),\n" +
               " payment_description TEXT,\n" +
               " payment_date DATE NOT NULL,\n" +
               " payment_amount DECIMAL(15,2) NOT NULL,\n" +
               " payment_body JSONB,\n" +
               " created_commit_id UUID NOT NULL\n" +
               " );\n" +
               " CREATE INDEX IF NOT EXISTS " + tables.getPayment() + "_LEDGER_INDEX\n" +
               " ON " + tables.getPayment() + " (ledger_id);\n" +
               " CREATE INDEX IF NOT EXISTS " + tables.getPayment() + "_EXTERNAL_INDEX\n" +
               " ON " + tables.getPayment() + " (external_id);\n" +
               " CREATE INDEX IF NOT EXISTS " + tables.getPayment() + "_DATE_INDEX\n" +
               " ON " + tables.getPayment() + " (payment_date);")
        .build();
  }

  public ThenaSqlClient.Sql createConstraints() {
    // Needs the ledger table to exist. ADD CONSTRAINT has no IF NOT EXISTS, so a second run fails
    // on the existing constraint name.
    return ImmutableSql.builder()
        .value("ALTER TABLE " + tables.getPayment() + " ADD CONSTRAINT fk_payment_ledger\n" +
               " FOREIGN KEY (ledger_id) REFERENCES " + tables.getLedger() + "(id);")
        .build();
  }

  public ThenaSqlClient.Sql dropTable() {
    // CASCADE also removes dependent objects, such as a money request foreign key that references
    // this table.
    return ImmutableSql.builder()
        .value("DROP TABLE IF EXISTS " + tables.getPayment() + " CASCADE;")
        .build();
  }
}
