/*
 * Installs a throwaway issuer with a fixed RFC, starts the refusing licence server on
 * TestSupport's port, and calls b() on k built over the dialog. Meanwhile a display timer presses
 * the default button and records the error text. The previous issuer is restored in finally.
 */
package com.allerex.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zenvetec.e2500.TestSupport;

import dominio.Issuer;
import dominio.IssuerSingleton;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.junit.Test;

import servidor.ServidorLicencias;

public class ActivacionTest {

  /** Activar against the refusing server: the refusal is shown and the program is not activated. */
  @Test
  public void rechazoNoActiva() throws Exception {
    final Display display = TestSupport.init();
    final Issuer antes = IssuerSingleton.INSTANCE.getIssuer();
    final Issuer emisor = new Issuer();
    emisor.setRfc( "AAA010101AAA" );
    IssuerSingleton.INSTANCE.setIssuer( emisor );
    final com.allerex.G.w view = new com.allerex.G.w( null );
    final String[] aviso = new String[ 1 ];
    display.timerExec( 300, () -> {
      try
      {
        view.getShell().getDefaultButton().notifyListeners( SWT.Selection, new Event() );
        aviso[ 0 ] = view.getErrorMessage();
      }
      finally
      {
        view.close();
      }
    } );
    // Try-with-resources stops the server after the assertions, which frees the port for other
    // tests.
    try( AutoCloseable servidor = ServidorLicencias.start( TestSupport.LICENCIAS_PORT ) )
    {
      final k activacion = new k( view );
      activacion.b();
      assertFalse( activacion.d );
      // Only the first 22 characters, "No fue posible activar", are compared, so the rest of the
      // message may vary.
      assertEquals( "No fue posible activar", aviso[ 0 ].substring( 0, 22 ) );
    }
    finally
    {
      IssuerSingleton.INSTANCE.setIssuer( antes );
    }
  }

}
