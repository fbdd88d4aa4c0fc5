/*
 * Exercises ClientController on a new client and on an existing one, checking results through the
 * event bus and the cliente table. The callbacks record events in order, so events.get(0) is the
 * added Client and events.get(1) is the edit marker. The finally cancels the safety timer,
 * unregisters the callbacks and deletes the test row, so runs do not affect each other.
 */
package com.allerex.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetec.e2500.TestSupport;

import dominio.Client;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class ClienteDialogoTest {

  /** A client typed in the dialog is stored on Aceptar, an edit is stored, empty fields are refused. */
  @Test
  public void guardaNuevoYEditado() throws Exception {
    final Display display = TestSupport.init();
    final List<Object> events = new ArrayList<Object>();
    final com.allerex.m.Callback added = c -> events.add( c ), edited = c -> events.add( "CLIENT_EDITED" );
    com.allerex.w.EventBus.INSTANCE.register( "CLIENT_ADDED", added );
    com.allerex.w.EventBus.INSTANCE.register( "CLIENT_EDITED", edited );
    // If Aceptar did not close the dialog, this does, so a failure cannot block the run.
    final Runnable closeAll = () -> { for( Shell shell : display.getShells() ) shell.close(); };
    display.timerExec( 5000, closeAll );
    try
    {
      final com.allerex.F.ClientDialog view = new com.allerex.F.ClientDialog( null );
      // Runs once open() starts the dialog's loop, then types a name and a lower-case RFC and
      // presses the default button.
      display.asyncExec( () -> {
        view.nombre.setText( "Cliente Prueba Dialogo" );
        view.rfc.setText( "cpd010101ab1" );
        view.getShell().getDefaultButton().notifyListeners( SWT.Selection, new Event() );
      } );
      new ClientController( view, null ).open();
      final Client client = ( Client ) events.get( 0 );
      // The RFC is stored in capitals although it was typed in lower case.
      assertEquals( "CPD010101AB1", client.getRfc() );

      final ClientController controller = new ClientController( new com.allerex.F.ClientDialog( null ), client );
      // A blank name or an empty RFC is refused and fires no event; only the third call adds the
      // CLIENT_EDITED entry.
      assertFalse( controller.save( " ", "CPD010101AB1", "", "" ) );
      assertFalse( controller.save( "Cliente Prueba Dialogo", "", "", "" ) );
      assertTrue( controller.save( "Cliente Editado Dialogo", "CPD010101AB1", "Jalisco", "México" ) );
      assertEquals( 2, events.size() );
      assertEquals( "CLIENT_EDITED", events.get( 1 ) );
      // A single row for the RFC shows that the edit updated the existing client and did not add a
      // second one.
      final ResultSet rs = com.allerex.h.Database.getConnection().createStatement()
          .executeQuery( "SELECT nombre, estado FROM cliente WHERE rfc = 'CPD010101AB1'" );
      assertTrue( rs.next() );
      assertEquals( "Cliente Editado Dialogo Jalisco", rs.getString( 1 ) + " " + rs.getString( 2 ) );
      assertFalse( rs.next() );
    }
    finally
    {
      // A delay of -1 cancels the pending timer so it cannot close the shells of a later test.
      display.timerExec( -1, closeAll );
      com.allerex.w.EventBus.INSTANCE.unregister( "CLIENT_ADDED", added );
      com.allerex.w.EventBus.INSTANCE.unregister( "CLIENT_EDITED", edited );
      com.allerex.h.Database.getConnection().createStatement().executeUpdate( "DELETE FROM cliente WHERE rfc = 'CPD010101AB1'" );
    }
  }

}
