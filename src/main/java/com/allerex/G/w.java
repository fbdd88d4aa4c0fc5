/*
 * Shows the current issuer's RFC read-only and, on Activar, calls controlador.a(), so controlador
 * must be set before that button is pressed. A true result closes the dialog with OK. False puts
 * an error in the title area and keeps the dialog open, so the user can try again or cancel.
 */
package com.allerex.G;

import dominio.Constants;
import dominio.IssuerSingleton;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Activation view: the issuer's RFC; Activar asks its controller (com.allerex.e.k) to activate
 * and closes on success, else tells the user and stays.
 */
public final class w
  extends TitleAreaDialog {

  public com.allerex.e.k controlador;

  public w( final Shell parent ) {
    super( parent );
  }

  @Override
  protected final void configureShell( final Shell shell ) {
    super.configureShell( shell );
    shell.setText( Constants.APP_TITLE );
  }

  @Override
  protected final Control createDialogArea( final Composite parent ) {
    setTitle( "Activación" );
    setMessage( "El programa no está activado. Pulse Activar para solicitar la licencia al servidor." );
    final Composite area = com.allerex.F.LoginDialog.rejilla( ( Composite ) super.createDialogArea( parent ) );
    // The RFC is read from IssuerSingleton when the area is built, so an issuer must already be
    // selected there.
    com.allerex.F.LoginDialog.campo( area, "RFC:", SWT.READ_ONLY )
        .setText( IssuerSingleton.INSTANCE.getIssuer().getRfc() );
    return area;
  }

  @Override
  protected final void createButtonsForButtonBar( final Composite parent ) {
    createButton( parent, IDialogConstants.OK_ID, "Activar", true );
    createButton( parent, IDialogConstants.CANCEL_ID, "Cancelar", false );
  }

  @Override
  protected final void okPressed() {
    // a() runs on the UI thread, so the dialog does not respond until it returns.
    if( controlador.a() )
    {
      super.okPressed();
    }
    else
    {
      setErrorMessage( "No fue posible activar el programa: el servidor de licencias rechazó la "
          + "activación o no respondió." );
    }
  }

}
