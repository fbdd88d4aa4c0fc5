/*
 * Lists the issuers in a single-selection table with one row per element of emisores, in the same
 * order, so a row index is also the list index used to pick elegido. emisores must be assigned
 * before create(), because createDialogArea iterates it; IssuerChooserController does this. With
 * only an Aceptar button, elegido is set only when the dialog ends with OK.
 */
package com.allerex.F;

import dominio.Constants;
import dominio.Issuer;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Issuer chooser view: the issuers (RFC and name), the first one selected; Aceptar or a double
 * click leaves the chosen one in elegido.
 */
public final class IssuerChooserDialog
  extends TitleAreaDialog {

  public List<Issuer> emisores;

  public Issuer elegido;

  public Table tabla;

  public IssuerChooserDialog( final Shell parent ) {
    super( parent );
  }

  @Override
  protected final void configureShell( final Shell shell ) {
    super.configureShell( shell );
    shell.setText( Constants.APP_TITLE );
  }

  @Override
  protected final Control createDialogArea( final Composite parent ) {
    setTitle( "Emisor" );
    setMessage( "Elija el emisor con el que va a trabajar." );
    // The table itself becomes the dialog area, filling the composite from the superclass.
    tabla = new Table( ( Composite ) super.createDialogArea( parent ),
        SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION );
    tabla.setHeaderVisible( true );
    tabla.setLayoutData( new GridData( GridData.FILL_BOTH ) );
    new TableColumn( tabla, SWT.NONE ).setText( "RFC" );
    new TableColumn( tabla, SWT.NONE ).setText( "Nombre" );
    for( final Issuer emisor : emisores )
    {
      new TableItem( tabla, SWT.NONE ).setText( new String[] { emisor.getRfc(), emisor.getName() } );
    }
    // Packing after the rows are added sizes each column to its longest RFC or name.
    tabla.getColumn( 0 ).pack();
    tabla.getColumn( 1 ).pack();
    tabla.select( 0 );
    // DefaultSelection is SWT's double-click or Enter on a row, routed through the same okPressed
    // check.
    tabla.addListener( SWT.DefaultSelection, e -> okPressed() );
    return tabla;
  }

  @Override
  protected final void createButtonsForButtonBar( final Composite parent ) {
    createButton( parent, IDialogConstants.OK_ID, "Aceptar", true );
  }

  @Override
  protected final void okPressed() {
    // With no issuers or no row selected, the index is -1 and Aceptar leaves the dialog open.
    if( tabla.getSelectionIndex() >= 0 )
    {
      elegido = emisores.get( tabla.getSelectionIndex() );
      super.okPressed();
    }
  }

}
