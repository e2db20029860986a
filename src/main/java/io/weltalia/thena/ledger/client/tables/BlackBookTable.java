/*
 * SQL and row mapping for black books. Each query method yields a statement with its props for
 * ThenaSqlClient to run, BlackBookMapper turns each result row into a BlackBook, and
 * BlackBookInsertMapper turns each book into one tuple for the batched insertMany. The column
 * names read by the mapper and the value order bound by the insert mapper must both match the
 * table, so a new column has to be added to both.
 */
package io.weltalia.thena.ledger.client.tables;

import io.vertx.mutiny.sqlclient.Row;
import io.vertx.mutiny.sqlclient.Tuple;
import io.weltalia.thena.api.annotations.TenantSql;
import io.weltalia.thena.datasource.ThenaSqlClient;
import io.weltalia.thena.ledger.client.entities.BlackBook;
import io.weltalia.thena.ledger.client.entities.ImmutableBlackBook;
import io.weltalia.thena.ledger.client.entities.ImmutableBlackBookTransitives;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

public interface BlackBookTable {
  ThenaSqlClient.SqlTuple findAllByFilter(LedgerTableFilter filter);
  ThenaSqlClient.Sql findAll();
  ThenaSqlClient.SqlTuple findAllByLedgerId(String ledgerId);
  ThenaSqlClient.SqlTuple getById(String blackBookId);
  ThenaSqlClient.SqlTuple findByExternalId(String externalId);
  ThenaSqlClient.SqlTupleList insertMany(List<BlackBook> blackBooks);

  class BlackBookMapper implements TenantSql.RowMapper<BlackBook> {
    @Override
    public BlackBook apply(Row row) {
      // A row that has created_at gives transitives holding it; a null created_at leaves
      // transitives null.
      final var createdAt = row.getOffsetDateTime("created_at");
      return ImmutableBlackBook.builder()
          .id(row.getUUID("id").toString())
          .ledgerId(row.getUUID("ledger_id").toString())
          .externalId(Optional.ofNullable(row.getString("external_id")))
          .parentBlackBookId(Optional.ofNullable(row.getUUID("parent_black_book_id")).map(UUID::toString))
          .bookType(row.getString("book_type"))
          .bookSubType(Optional.ofNullable(row.getString("book_sub_type")))
          .bookDescription(Optional.ofNullable(row.getString("book_description")))
          .bookDate(row.getLocalDate("book_date"))
          .bookAmount(row.getBigDecimal("book_amount"))
          .bookDeltaAmount(Optional.ofNullable(row.getBigDecimal("book_delta_amount")))
          .bookInflowAmount(Optional.ofNullable(row.getBigDecimal("book_inflow_amount")))
          .bookOutflowAmount(Optional.ofNullable(row.getBigDecimal("book_outflow_amount")))
          .createdCommitId(row.getUUID("created_commit_id").toString())
          .transitives(createdAt == null ? null : ImmutableBlackBookTransitives.builder().createdAt(createdAt).build())
          .build();
    }
  }

  class BlackBookInsertMapper implements Function<BlackBook, Tuple> {
    @Override
    public Tuple apply(BlackBook book) {
      // Thirteen values in column order, with each empty optional bound as SQL NULL; a book with
      // no parent and no delta amount therefore sends null in the fourth and tenth places.
      return Tuple.from(new Object[] {book.getId(), book.getLedgerId(), book.getExternalId().orElse(null),
          book.getParentBlackBookId().orElse(null), book.getBookType(), book.getBookSubType().orElse(null),
          book.getBookDescription().orElse(null), book.getBookDate(), book.getBookAmount(),
          book.getBookDeltaAmount().orElse(null), book.getBookInflowAmount().orElse(null),
          book.getBookOutflowAmount().orElse(null), book.getCreatedCommitId()});
    }
  }
}
