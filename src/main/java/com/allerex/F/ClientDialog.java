/*
 * Collects a client's name, RFC, state and country in a two-column grid and passes the raw texts
 * to ClientController.save on Aceptar. The Text fields exist only after create() runs
 * createDialogArea, so ClientController.open fills them between create() and open(). Only a true
 * result from save closes the dialog with OK; false keeps the typed values and shows a warning.
 */
package com.allerex.F;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Client dialog: name, RFC (always upper case), state and country. Aceptar hands the values to
 * its controller (ClientController) and stays open when it refuses them.
 */
public final class ClientDialog
  extends Dialog {

  /**
   * Set by ClientController's constructor; okPressed dereferences it, so it must be assigned
   * before the user can press Aceptar.
   */
  public com.allerex.d.ClientController controlador;

  public Text nombre, rfc, estado, pais;

  public ClientDialog( final Shell parent ) {
    super( parent );
  }

  @Override
  protected final void configureShell( final Shell shell ) {
    super.configureShell( shell );
    shell.setText( "Cliente" );
  }

  @Override
  protected final Control createDialogArea( final Composite parent ) {
    final Composite area = ( Composite ) super.createDialogArea( parent );
    area.setLayout( new GridLayout( 2, false ) );
    nombre = campo( area, "Nombre o Razón Social:", 200 );
    rfc = campo( area, "RFC:", 13 );
    rfc.addVerifyListener( com.allerex.t.UpperCaseVerifyListener.INSTANCE );
    estado = campo( area, "Estado:", 60 );
    pais = campo( area, "País:", 60 );
    return area;
  }

  /**
   * Builds the label and field through LoginDialog.campo with no extra style, then caps the
   * length, so the RFC field takes at most 13 characters.
   */
  private static Text campo( final Composite area, final String etiqueta, final int limite ) {
    final Text text = LoginDialog.campo( area, etiqueta, SWT.NONE );
    text.setTextLimit( limite );
    return text;
  }

  @Override
  protected final void createButtonsForButtonBar( final Composite parent ) {
    createButton( parent, IDialogConstants.OK_ID, "Aceptar", true );
    createButton( parent, IDialogConstants.CANCEL_ID, "Cancelar", false );
  }

  @Override
  protected final void okPressed() {
    // save trims and checks only the name and RFC, so an empty state or country is accepted.
    if( controlador.save( nombre.getText(), rfc.getText(), estado.getText(), pais.getText() ) )
    {
      super.okPressed();
    }
    else
    {
      MessageDialog.openWarning( getShell(), "Cliente", "Escriba el nombre y el RFC del cliente." );
    }
  }

}
