/*
 * Seeds 49 invoices for issuer 2 and queries them through InvoiceFilterPanel.consultar, which
 * takes a text filter, a state and a pages array that it rewrites. Folios F-1 to F-49 are dated a
 * day apart and alternate between authorised and cancelled. Only F-7 has client "Cliente Único"
 * and category 4. The finally restores the global issuer and deletes every F- folio.
 */
package com.allerex.j;

import static dominio.Constants.FACTURA_AUTORIZADA;
import static dominio.Constants.FACTURA_CANCELADA;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetec.e2500.TestSupport;

import dominio.Invoice;
import dominio.Issuer;
import dominio.IssuerSingleton;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

import org.junit.Test;

public class FiltroFacturasTest {

  /** The invoice list's query: issuer 2's invoices and 49 of this test's, newest first, filtered. */
  @Test
  public void paginasFiltroYPredicado() throws Exception {
    TestSupport.init();
    final Connection conn = com.allerex.h.Database.getConnection();
    final Issuer before = IssuerSingleton.INSTANCE.getIssuer();
    final Issuer issuer = new Issuer();
    issuer.setId( 2 );
    IssuerSingleton.INSTANCE.setIssuer( issuer );
    try( PreparedStatement ps = conn.prepareStatement( "INSERT INTO factura (emisor_id, folio_erp,"
        + " fecha, estado, cliente, categoria_id) VALUES (2, ?, ?, ?, ?, ?)" ) )
    {
      for( int i = 1; i <= 49; i++ )
      {
        ps.setString( 1, "F-" + i );
        // The dates grow with i, so newest-first puts F-49 on top; 86400000 ms is one day.
        ps.setTimestamp( 2, new Timestamp( 1700000000000L + i * 86400000L ) );
        ps.setString( 3, i % 2 == 0 ? FACTURA_AUTORIZADA : FACTURA_CANCELADA );
        ps.setString( 4, i == 7 ? "Cliente Único" : "OTRO" );
        ps.setObject( 5, i == 7 ? 4 : null );
        ps.executeUpdate();
      }
      // A page past the last shows the last: issuer 2's oldest invoice.
      int[] pages = { 9, 0 };
      assertEquals( "ERP-2001", InvoiceFilterPanel.consultar( "", "", pages ).get( 0 ).getFolioErp() );
      // Both slots become 2: page 9 is brought back to the last page, and the 49 new rows plus
      // issuer 2's own rows fill two pages.
      assertArrayEquals( new int[] { 2, 2 }, pages );
      final com.allerex.D.FilteredList<Invoice> first = InvoiceFilterPanel.consultar( " ", "", pages = new int[] { 1, 0 } );
      // A full page holds 50 rows, and a blank filter gives the same list as an empty one.
      assertEquals( 50, first.size() );
      assertEquals( "F-49", first.get( 0 ).getFolioErp() );
      // "ÚNICO" matches "Cliente Único" regardless of case, and since i = 7 is odd F-7 is
      // cancelled, so one row on one page remains.
      final com.allerex.D.FilteredList<Invoice> found = InvoiceFilterPanel.consultar( "ÚNICO", FACTURA_CANCELADA, pages );
      assertEquals( 1, found.size() );
      assertArrayEquals( new int[] { 1, 1 }, pages );
      final Invoice f = found.get( 0 );
      assertEquals( 24, (int) f.getCategory().getColor() );
      assertTrue( found.matches( f ) );
      f.setState( FACTURA_AUTORIZADA );
      // matches re-applies the query's conditions to an object in memory, so once F-7's state
      // becomes authorised it no longer matches.
      assertFalse( found.matches( f ) );
      // No authorised invoice has that client, because F-7 alone has it and is stored as
      // cancelled.
      assertTrue( InvoiceFilterPanel.consultar( "único", FACTURA_AUTORIZADA, pages ).isEmpty() );
    }
    finally
    {
      IssuerSingleton.INSTANCE.setIssuer( before );
      conn.createStatement().executeUpdate( "DELETE FROM factura WHERE folio_erp LIKE 'F-%'" );
    }
  }

}
