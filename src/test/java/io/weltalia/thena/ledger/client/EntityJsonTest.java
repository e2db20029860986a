/*
 * Writes each fixture entity to JSON with a mapper that has the java.time and Optional modules,
 * reads the JSON back, and checks that the result equals the original. The fixture in TestDb
 * supplies the values, so a new entity kind takes part only once it is added to the list below.
 */
package io.weltalia.thena.ledger.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import io.weltalia.thena.ledger.client.entities.*;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * Every entity written to JSON and read back through its interface, as a caller's ObjectMapper
 * with the java.time and Optional modules does. JsonObject bodies are left empty.
 */
class EntityJsonTest {
  private final ObjectMapper mapper = new ObjectMapper().registerModule(new JavaTimeModule()).registerModule(new Jdk8Module());

  @Test
  void everyEntityReadsBackEqual() throws Exception {
    final var f = new TestDb.Fixture();
    // Payment, projection detail and commit tree are copied with their JsonObject field set to
    // Optional.empty(), and all other entities go in as built.
    final var entities = List.of(f.ledger, f.commit, f.request, f.settlement, f.settlementPayment, f.blackBook,
        f.blackBookDetail, f.projection, f.unitPrice, f.event,
        ImmutablePayment.copyOf(f.payment).withPaymentBody(Optional.empty()),
        ImmutableProjectionDetail.copyOf(f.projectionDetail).withDetailBody(Optional.empty()),
        ImmutableCommitTree.copyOf(f.tree).withBodyAfter(Optional.empty()));
    for (final LedgerEntity entity : entities) {
      // The type to read back is the first interface the concrete immutable class declares; its
      // simple name labels a failing assertion.
      final Class<?> type = entity.getClass().getInterfaces()[0];
      assertEquals(entity, mapper.readValue(mapper.writeValueAsString(entity), type), type.getSimpleName());
    }
  }
}
