package com.allerex.f;

import com.zenvetec.e2500.ui.TableView;
import com.zenvetec.e2500.ui.handlers.FacturaHandler;

import dominio.Invoice;

import org.eclipse.swt.widgets.Shell;

/**
 * Controller of an invoice window: fills the view with the invoice and, when the window closes,
 * lets TableView open that folio again.
 */
public final class InvoiceWindowController {

  private final com.allerex.H.InvoiceWindow view;

  private final Invoice invoice;

  public InvoiceWindowController( final com.allerex.H.InvoiceWindow view, final Invoice invoice ) {
    this.view = view;
    this.invoice = invoice;
  }

  public final com.allerex.H.InvoiceWindow getView() {
    return this.view;
  }

  public final void open() {
    final Shell shell = this.view.getShell();
    shell.setText( "Comprobante " + FacturaHandler.nombre( this.invoice ) );
    this.view.datos.setText( FacturaHandler.datos( this.invoice ) );
    if( this.invoice.getXml() != null )
    {
      this.view.xml.setText( this.invoice.getXml() );
    }
    shell.addDisposeListener( e -> TableView.getInstance().closeInvoice( this.invoice ) );
    shell.open();
  }

}
