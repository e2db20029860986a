/*
 * Runs the ledger client end to end against one PostgreSQL database. It builds a pool from the
 * environment and makes a BbDbImpl for a fresh tenant. It then persists one unit, holding a
 * commit, a ledger and two payments, inside a transaction. Finally it reads the ledger by its
 * external id and the payments by ledger id, prints each, and drops the tenant's schema whatever
 * happened.
 */
package io.weltalia.thena.example;

import io.vertx.mutiny.pgclient.PgBuilder;
import io.vertx.pgclient.PgConnectOptions;
import io.weltalia.thena.api.envelope.BatchStatus;
import io.weltalia.thena.datasource.ImmutableTenant;
import io.weltalia.thena.datasource.ImmutableThenaSqlDataSource;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.datasource.ThenaSqlDataSourceErrorHandler;
import io.weltalia.thena.ledger.client.entities.ImmutableCommit;
import io.weltalia.thena.ledger.client.entities.ImmutableLedger;
import io.weltalia.thena.ledger.client.entities.ImmutablePayment;
import io.weltalia.thena.ledger.client.tables.ImmutablePersistenceUnit;
import io.weltalia.thena.ledger.client.tables.spi.BbDbImpl;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.UUID;

/**
 * Creates a tenant, stores a ledger with two payments, reads them back, prints them and drops the
 * tenant. PGHOST, PGPORT, PGDATABASE, PGUSER and PGPASSWORD point it at PostgreSQL.
 */
public class LedgerExample {
  public static void main(String[] args) {
    final var env = System.getenv();
    final var pool = PgBuilder.pool().connectingTo(new PgConnectOptions()
        .setHost(env.getOrDefault("PGHOST", "127.0.0.1"))
        .setPort(Integer.parseInt(env.getOrDefault("PGPORT", "5432")))
        .setDatabase(env.getOrDefault("PGDATABASE", "test"))
        .setUser(env.getOrDefault("PGUSER", "postgres"))
        .setPassword(env.getOrDefault("PGPASSWORD", "")))
        .build();
    // The current time in milliseconds gives each run its own tables; two runs started in the same
    // millisecond would share them.
    final var tenantId = "example" + System.currentTimeMillis();
    final var db = new BbDbImpl(ImmutableThenaSqlDataSource.builder()
        .tenant(ImmutableTenant.builder().id(tenantId).build())
        .client(new ThenaSqlClient(pool))
        .errorHandler(new ThenaSqlDataSourceErrorHandler())
        .build());

    // The commit's random ledger id becomes the ledger's id below, so the commit, the ledger and
    // both payments all name the same ledger.
    final var commit = ImmutableCommit.builder().id(UUID.randomUUID().toString())
        .ledgerId(UUID.randomUUID().toString()).createdAt(OffsetDateTime.now()).build();
    final var ledger = ImmutableLedger.builder().id(commit.getLedgerId()).externalId("fund-1").name("Savings")
        .commitId(commit.getId()).createdCommitId(commit.getId()).updatedTreeCommitId(commit.getId()).build();
    final var payment = ImmutablePayment.builder().id(UUID.randomUUID().toString()).ledgerId(ledger.getId())
        .externalId("pay-1").paymentType("DEPOSIT").paymentDate(LocalDate.now())
        .paymentAmount(new BigDecimal("100.00")).createdCommitId(commit.getId()).build();
    // The second payment copies the first with a new id, external id pay-2 and amount 25.50. The
    // ledger therefore ends up with two payments, 100.00 and 25.50.
    final var unit = ImmutablePersistenceUnit.builder().tenantId(tenantId).status(BatchStatus.OK).log("")
        .addCommitInserts(commit).addLedgerInserts(ledger)
        .addPaymentInserts(payment, payment.withId(UUID.randomUUID().toString()).withExternalId("pay-2")
            .withPaymentAmount(new BigDecimal("25.50")))
        .build();

    try {
      // Each step blocks the main thread with no time limit.
      db.createSchema().await().indefinitely();
      db.withTransaction(tx -> tx.builder().from(unit).persist()).await().indefinitely();
      // getById is given the external id fund-1, not the ledger's UUID; the tests show it accepts
      // either.
      System.out.println(db.query().queryLedger().getById("fund-1").await().indefinitely());
      db.query().queryPayment().findAllByLedgerId(ledger.getId()).await().indefinitely()
          .forEach(System.out::println);
    } finally {
      // This runs even if a step failed, so the tenant's tables are dropped before the pool
      // closes.
      db.dropSchema().await().indefinitely();
      pool.closeAndAwait();
    }
  }
}
