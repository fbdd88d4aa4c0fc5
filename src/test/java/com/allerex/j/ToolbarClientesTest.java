/*
 * Loads TableClientes with two test clients, then drives ClientToolbar's search text and cargar
 * and reads the FilteredList the viewer gets as input. A handler on load_tableview_clients
 * collects each page pair, one per load. An administrator is set as the global user first. The
 * finally unregisters the handler, disposes the view and shell, and deletes the test clients by
 * their name suffix.
 */
package com.allerex.j;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetec.e2500.TestSupport;
import com.zenvetec.e2500.ui.TableClientes;

import dominio.Client;
import dominio.Usuario;
import dominio.UsuarioSingleton;

import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

public class ToolbarClientesTest {

  /** The first load and a search fill the table with the matching clients sorted by name. */
  @Test
  @SuppressWarnings( "unchecked" )
  public void busquedaAcotaLaLista() throws Exception {
    final Shell shell = new Shell( TestSupport.init() );
    UsuarioSingleton.INSTANCE.setUsuario( new Usuario( "admin", "Administrador" ) );
    final List<int[]> pages = new ArrayList<int[]>();
    final com.allerex.m.Callback handler = p -> pages.add( ( int[] ) p );
    com.allerex.w.EventBus.INSTANCE.register( "load_tableview_clients", handler );
    final TableClientes view = new TableClientes();
    try( Statement st = com.allerex.h.Database.getConnection().createStatement() )
    {
      // Zeta is inserted before Alfa, so when Alfa comes first the list is shown to be sorted by
      // name rather than by insertion order.
      st.executeUpdate( "INSERT INTO cliente (nombre, rfc, estado, pais) VALUES"
          + " ('Zeta Prueba Toolbar', 'ZPT010101AA1', 'Jalisco', NULL), ('Alfa Prueba Toolbar', 'APT010101AA1', NULL, NULL)" );
      view.createPartControl( shell );
      TestSupport.spin( 100 );
      // The spin lets the first load run, which publishes exactly one page event.
      assertEquals( 1, pages.size() );

      ( ( Text ) ClientToolbar.getInstance().getChildren()[0] ).setText( "prueba toolbar" );
      ClientToolbar.getInstance().cargar( 1 );
      com.allerex.D.FilteredList<Client> list = ( com.allerex.D.FilteredList<Client> ) view.getTableViewer().getInput();
      assertEquals( 2, list.size() );
      assertEquals( "Alfa Prueba Toolbar", list.get( 0 ).getName() );
      assertArrayEquals( new int[] { 1, 1 }, pages.get( 1 ) );
      list.get( 1 ).setName( "Zeta" );
      // After the rename the name no longer holds the searched words, so matches, which re-checks
      // the filter, rejects the client.
      assertFalse( list.matches( list.get( 1 ) ) );

      ( ( Text ) ClientToolbar.getInstance().getChildren()[0] ).setText( "apt0101" );
      ClientToolbar.getInstance().cargar( 1 );
      list = ( com.allerex.D.FilteredList<Client> ) view.getTableViewer().getInput();
      assertEquals( 1, list.size() );
      list.get( 0 ).setName( "Alfa" );
      // The renamed client still matches because the filter hit its RFC, not its name.
      assertTrue( list.matches( list.get( 0 ) ) );
    }
    finally
    {
      com.allerex.w.EventBus.INSTANCE.unregister( "load_tableview_clients", handler );
      view.dispose();
      shell.dispose();
      try( Statement st = com.allerex.h.Database.getConnection().createStatement() )
      {
        st.executeUpdate( "DELETE FROM cliente WHERE nombre LIKE '% Prueba Toolbar'" );
      }
    }
  }

}
