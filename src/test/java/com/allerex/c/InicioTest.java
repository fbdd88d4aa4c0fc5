/*
 * Runs the login and issuer-chooser controllers against their real dialogs. A display timer plays
 * the user once the dialog loop is running: it fills fields, fires the default button, records the
 * outcome and closes the dialog so run() can return. Each test saves the global user or issuer
 * first and restores it in finally, because both controllers write those shared singletons.
 */
package com.allerex.c;

import static org.junit.Assert.assertEquals;

import com.zenvetec.e2500.TestSupport;

import dominio.Issuer;
import dominio.IssuerSingleton;
import dominio.Usuario;
import dominio.UsuarioSingleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.junit.Test;

public class InicioTest {

  /**
   * Fires the default button's Selection event, the same as a click on OK.
   */
  private static void aceptar( final TitleAreaDialog view ) {
    view.getShell().getDefaultButton().notifyListeners( SWT.Selection, new Event() );
  }

  /** Login: an empty or wrong password is refused and the dialog stays; the right one logs in. */
  @Test
  public void login() throws Exception {
    final Display display = TestSupport.init();
    final Usuario antes = UsuarioSingleton.INSTANCE.getUsuario();
    final com.allerex.F.LoginDialog view = new com.allerex.F.LoginDialog( null );
    final LoginController login = new LoginController( view );
    final List<String> avisos = new ArrayList<String>();
    login.create();
    // The timer is scheduled before run() because run() blocks in the dialog's loop until the
    // dialog closes.
    display.timerExec( 300, () -> {
      try
      {
        for( final String password : new String[] { "", "mala", "admin" } )
        {
          view.usuario.setText( "admin" );
          view.password.setText( password );
          aceptar( view );
          // A null shell means the third attempt closed the dialog; otherwise the error message
          // then shown is recorded.
          avisos.add( view.getShell() == null ? "cerrado" : view.getErrorMessage() );
        }
      }
      finally
      {
        // Closing in finally ends run() even if an attempt throws, so the test cannot hang.
        view.close();
      }
    } );
    try
    {
      login.run();
      assertEquals( Arrays.asList( "Escriba el usuario y la contraseña.", "Usuario o contraseña incorrectos.",
          "cerrado" ), avisos );
      assertEquals( "Administrador", UsuarioSingleton.INSTANCE.getUsuario().getPerfil() );
    }
    finally
    {
      UsuarioSingleton.INSTANCE.setUsuario( antes );
    }
  }

  /** Issuer chooser: the issuer chosen becomes the selected one. */
  @Test
  public void eligeEmisor() throws Exception {
    final Display display = TestSupport.init();
    final Issuer antes = IssuerSingleton.INSTANCE.getIssuer();
    final com.allerex.F.IssuerChooserDialog view = new com.allerex.F.IssuerChooserDialog( null );
    final IssuerChooserController selector = new IssuerChooserController( view );
    selector.create();
    display.timerExec( 300, () -> {
      try
      {
        // Row 1 is expected to be the issuer whose RFC is BBB020202BBB.
        view.tabla.select( 1 );
        aceptar( view );
      }
      finally
      {
        view.close();
      }
    } );
    try
    {
      selector.run();
      assertEquals( "BBB020202BBB", IssuerSingleton.INSTANCE.getIssuer().getRfc() );
    }
    finally
    {
      IssuerSingleton.INSTANCE.setIssuer( antes );
    }
  }

}
