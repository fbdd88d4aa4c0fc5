/*
 * Opens a cancelled invoice from TableView twice and counts the display's shells to check that
 * reopening the same folio adds no window. It then closes the window and opens the invoice again.
 * The helper finds the window by its title, built from serie and folio.
 */
package com.allerex.f;

import static org.junit.Assert.assertEquals;

import com.zenvetec.e2500.TestSupport;
import com.zenvetec.e2500.ui.TableView;

import dominio.Constants;
import dominio.Invoice;

import java.math.BigDecimal;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class VentanaFacturaTest {

  /** Double-click on an invoice: one window per ERP folio, open again once it is closed. */
  @Test
  public void unaVentanaPorFolio() throws Exception {
    final Display display = TestSupport.init();
    final TableView table = new TableView();
    final Invoice f = new Invoice();
    f.setFolioErp( "ERP-V1" );
    f.setSerie( "V" );
    f.setFolio( "1" );
    f.setState( Constants.FACTURA_CANCELADA );
    f.setImporte( BigDecimal.ONE );
    f.setXml( "<a/>" );
    // The shells open at the start are counted so each assertion measures only what openInvoice
    // adds.
    final int shells = display.getShells().length;
    try
    {
      table.openInvoice( f );
      table.openInvoice( f );
      assertEquals( shells + 1, display.getShells().length );
      final Shell window = window( display );
      assertEquals( "CANCELADA", ( (Label) window.getChildren()[ 0 ] ).getText() );
      window.close();
      table.openInvoice( f );
      // Still one more shell than at the start: the closed window is gone and a new one has taken
      // its place.
      assertEquals( shells + 1, display.getShells().length );
    }
    finally
    {
      window( display ).dispose();
      table.dispose();
    }
  }

  private static Shell window( final Display display ) {
    for( final Shell shell : display.getShells() )
    {
      if( shell.getText().equals( "Comprobante V-1" ) )
      {
        return shell;
      }
    }
    throw new AssertionError( "no window" );
  }

}
