/*
 * Builds the toolbar's search field and buttons and loads clients from the cliente table one page
 * at a time. Enter in the field and the Buscar button both reload from page 1. cargar matches the
 * text against name and RFC in SQL, hands the rows to TableClientes as a FilteredList whose
 * predicate repeats that match in Java, and posts the page count. The toolbar built last is kept
 * in a static field for getInstance.
 */
package com.allerex.j;

import com.zenvetec.e2500.ui.TableClientes;

import dominio.Client;
import dominio.UsuarioSingleton;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Toolbar above the client table: search by name or RFC, and a new client (not for the
 * "Consulta" profile). Each load puts one page of 50 matching clients, sorted by name, into
 * TableClientes and posts "load_tableview_clients" with {page, pages}.
 */
public final class ClientToolbar
  extends Composite {

  private static final int PAGE = 50;

  private static ClientToolbar instance;

  private final Text buscar;

  private ClientToolbar( final Composite parent ) {
    super( parent, SWT.NONE );
    setLayout( new GridLayout( 3, false ) );
    buscar = new Text( this, SWT.BORDER | SWT.SEARCH );
    buscar.setMessage( "Nombre o RFC" );
    buscar.setLayoutData( new GridData( 250, SWT.DEFAULT ) );
    // On a Text, SWT.DefaultSelection fires when Enter is pressed, so Enter searches just as the
    // button does.
    buscar.addListener( SWT.DefaultSelection, e -> cargar( 1 ) );
    final Button boton = new Button( this, SWT.PUSH );
    boton.setText( "Buscar" );
    boton.addListener( SWT.Selection, e -> cargar( 1 ) );
    // Needs a user already set in UsuarioSingleton when the toolbar is built.
    if( !UsuarioSingleton.INSTANCE.getUsuario().getPerfil().equals( "Consulta" ) )
    {
      final Button nuevo = new Button( this, SWT.PUSH );
      nuevo.setText( "Nuevo cliente" );
      nuevo.addListener( SWT.Selection,
          e -> new com.allerex.d.ClientController( new com.allerex.F.ClientDialog( getShell() ), null ).open() );
    }
  }

  /** Creates the toolbar; the first page loads once the table has its content provider. */
  public static ClientToolbar crear( final Composite parent ) {
    final ClientToolbar toolbar = new ClientToolbar( parent );
    instance = toolbar;
    // asyncExec runs the first load only after the current UI work finishes, so the table exists
    // when the rows arrive.
    parent.getDisplay().asyncExec( () -> toolbar.cargar( 1 ) );
    return toolbar;
  }

  public static ClientToolbar getInstance() {
    return instance;
  }

  public final void cargar( final int page ) {
    // Upper-casing here and in the SQL makes the match ignore case; an empty text gives the
    // pattern "%%", which matches every non-null name or RFC.
    final String texto = buscar.getText().trim().toUpperCase();
    final String patron = "%" + texto + "%";
    final com.allerex.D.FilteredList<Client> clients = new com.allerex.D.FilteredList<Client>(
        c -> c.getName().toUpperCase().contains( texto ) || c.getRfc().toUpperCase().contains( texto ) );
    int total = 0;
    // COUNT(*) OVER () counts every match, before the page is cut.
    try( PreparedStatement ps = com.allerex.h.Database.getConnection().prepareStatement(
        "SELECT id, nombre, rfc, estado, pais, COUNT(*) OVER () FROM cliente"
            + " WHERE UPPER(nombre) LIKE ? OR UPPER(rfc) LIKE ?"
            + " ORDER BY nombre OFFSET ? ROWS FETCH NEXT " + PAGE + " ROWS ONLY" ) )
    {
      ps.setString( 1, patron );
      ps.setString( 2, patron );
      // Page n skips (n - 1) * 50 rows, so page 3 skips 100; the page is not clamped here.
      ps.setInt( 3, ( page - 1 ) * PAGE );
      final ResultSet rs = ps.executeQuery();
      while( rs.next() )
      {
        final Client c = new Client();
        c.setId( rs.getInt( 1 ) );
        c.setName( rs.getString( 2 ) );
        c.setRfc( rs.getString( 3 ) );
        c.setState( rs.getString( 4 ) );
        c.setCountry( rs.getString( 5 ) );
        clients.add( c );
        // Every row carries the same window count, so the last row's value is the total; with no
        // rows it stays 0.
        total = rs.getInt( 6 );
      }
    }
    catch( final SQLException e )
    {
      throw new com.allerex.h.DatabaseException( e );
    }
    TableClientes.getInstance().setClients( clients );
    // The page count rounds up with a floor of 1: 0 matches give 1 page, and 101 give (101 + 49) /
    // 50 = 3.
    com.allerex.w.EventBus.INSTANCE.post( "load_tableview_clients",
        new int[] { page, Math.max( 1, ( total + PAGE - 1 ) / PAGE ) } );
  }

}
