/*
 * Asks for a user and password and checks them through LoginController.login, assigned to
 * controlador before Aceptar can be pressed. Empty fields are rejected before the controller is
 * called. A refused login shows an error in the title area, clears the password and refocuses it,
 * but keeps the user name. The static rejilla and campo helpers build the label-and-field grid
 * that the client and activation dialogs reuse.
 */
package com.allerex.F;

import dominio.Constants;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Login view: user and password; Aceptar hands them to its controller (LoginController) and
 * stays open, telling why, while they are missing or wrong.
 */
public final class LoginDialog
  extends TitleAreaDialog {

  /**
   * Set by LoginController.create just before it calls create() on this dialog.
   */
  public com.allerex.c.LoginController controlador;

  public Text usuario, password;

  public LoginDialog( final Shell parent ) {
    super( parent );
  }

  @Override
  protected final void configureShell( final Shell shell ) {
    super.configureShell( shell );
    shell.setText( Constants.APP_TITLE );
  }

  @Override
  protected final Control createDialogArea( final Composite parent ) {
    setTitle( "Iniciar sesión" );
    setMessage( "Escriba su usuario y contraseña." );
    final Composite area = rejilla( ( Composite ) super.createDialogArea( parent ) );
    usuario = campo( area, "Usuario:", SWT.NONE );
    password = campo( area, "Contraseña:", SWT.PASSWORD );
    return area;
  }

  @Override
  protected final void createButtonsForButtonBar( final Composite parent ) {
    createButton( parent, IDialogConstants.OK_ID, "Aceptar", true );
    createButton( parent, IDialogConstants.CANCEL_ID, "Cancelar", false );
  }

  @Override
  protected final void okPressed() {
    // Emptiness is tested without trimming, so an entry made only of spaces reaches the
    // controller.
    if( usuario.getText().isEmpty() || password.getText().isEmpty() )
    {
      setErrorMessage( "Escriba el usuario y la contraseña." );
    }
    else if( controlador.login( usuario.getText(), password.getText() ) )
    {
      super.okPressed();
    }
    else
    {
      setErrorMessage( "Usuario o contraseña incorrectos." );
      password.setText( "" );
      password.setFocus();
    }
  }

  /** A two-column grid (label, field) filling parent. */
  public static Composite rejilla( final Composite parent ) {
    final Composite area = new Composite( parent, SWT.NONE );
    area.setLayout( new GridLayout( 2, false ) );
    // FILL_BOTH expects GridData in parent's layout, as in the dialog area a JFace Dialog creates.
    area.setLayoutData( new GridData( GridData.FILL_BOTH ) );
    return area;
  }

  /** A label and its text field in a rejilla. */
  public static Text campo( final Composite area, final String etiqueta, final int style ) {
    new Label( area, SWT.NONE ).setText( etiqueta );
    // The caller's style is added to BORDER, so SWT.PASSWORD masks input and SWT.READ_ONLY blocks
    // editing.
    final Text text = new Text( area, SWT.BORDER | style );
    // Every field gets a 300 px width hint and the default height.
    text.setLayoutData( new GridData( 300, SWT.DEFAULT ) );
    return text;
  }

}
