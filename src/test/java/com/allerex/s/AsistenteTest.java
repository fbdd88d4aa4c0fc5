/*
 * Runs ConfigurationWizard in its dialog while a display timer acts as the user. The timer types a
 * lower-case RFC and a name, loads a file that is not a certificate and then the real CSD on the
 * certificate page, and presses the default button. Once open() returns OK, the test reads the
 * stored certificate bytes by RFC and compares them with the file. The finally deletes the
 * certificate rows before the issuer row they refer to.
 */
package com.allerex.s;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvetec.e2500.TestSupport;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.ResultSet;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.junit.Test;

public class AsistenteTest {

  private static final String CSD = "stubs/datos/csd.cer";

  /** A file that is no certificate is refused; finishing stores the issuer (RFC in capitals) and its CSD. */
  @Test
  public void finalizarGuarda() throws Exception {
    final Display display = TestSupport.init();
    final ConfigurationWizard asistente = new ConfigurationWizard();
    final ConfigurationWizardDialog dialogo = new ConfigurationWizardDialog( asistente );
    final boolean[] rechazado = new boolean[ 1 ];
    display.timerExec( 300, () -> {
      try
      {
        asistente.emisor.campos[ 0 ].setText( "xax010101000" );
        asistente.emisor.campos[ 1 ].setText( "Emisor Asistente" );
        dialogo.showPage( asistente.certificado );
        asistente.certificado.cargar( "stubs/datos/usuarios.sql" );
        // Loading a file that is not a certificate must leave the wizard unable to finish.
        rechazado[ 0 ] = !asistente.canFinish();
        asistente.certificado.cargar( CSD );
        dialogo.getShell().getDefaultButton().notifyListeners( SWT.Selection, new Event() );
      }
      finally
      {
        // Closes only if the default button has not already closed the dialog, whose shell is then
        // null.
        if( dialogo.getShell() != null )
        {
          dialogo.close();
        }
      }
    } );
    try
    {
      assertEquals( Window.OK, dialogo.open() );
      assertTrue( rechazado[ 0 ] );
      // The query uses the RFC in capitals, so a row is found only if the typed xax010101000 was
      // upper-cased when stored.
      final ResultSet rs = com.allerex.h.Database.getConnection().createStatement().executeQuery( "SELECT c.certificado FROM emisor e "
          + "JOIN certificado c ON c.emisor_id = e.id WHERE e.rfc = 'XAX010101000'" );
      assertTrue( rs.next() );
      assertArrayEquals( Files.readAllBytes( Paths.get( CSD ) ), rs.getBytes( 1 ) );
    }
    finally
    {
      com.allerex.h.Database.getConnection().createStatement().executeUpdate( "DELETE FROM certificado WHERE emisor_id IN "
          + "(SELECT id FROM emisor WHERE rfc = 'XAX010101000'); DELETE FROM emisor WHERE rfc = 'XAX010101000'" );
    }
  }

}
