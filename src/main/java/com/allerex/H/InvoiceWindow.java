package com.allerex.H;

import com.allerex.J.XmlPreview;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * The invoice window: a red mark for a cancelled or saved invoice, the invoice's data and its XML.
 */
public final class InvoiceWindow {

  /** Modes: cancelled, saved (not stamped); 0 is any other state. */
  public static final int CANCELLED = 1;

  public static final int SAVED = 2;

  private final Shell shell;

  public final Label datos;

  public final XmlPreview xml;

  public InvoiceWindow( final int mode ) {
    this.shell = new Shell( Display.getCurrent(), SWT.SHELL_TRIM );
    this.shell.setLayout( new GridLayout() );
    this.shell.setSize( 760, 620 );
    if( mode != 0 )
    {
      final Label marca = new Label( this.shell, SWT.NONE );
      marca.setText( mode == CANCELLED ? "CANCELADA" : "GUARDADA (sin timbrar)" );
      marca.setForeground( this.shell.getDisplay().getSystemColor( SWT.COLOR_RED ) );
    }
    this.datos = new Label( this.shell, SWT.NONE );
    this.xml = new XmlPreview( this.shell );
    this.xml.styledText.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
  }

  public final Shell getShell() {
    return this.shell;
  }

}
