/*
 * Builds the filter row and loads one page of the selected issuer's invoices. The button, a change
 * of the combo, and Enter in the text all restart at page 1 through recargar. cargar runs
 * consultar, gives the rows to TableView and posts "load_tableview" with the page actually loaded
 * and the page count. consultar counts the matches to clamp the page, then fetches that page;
 * filtro binds the same WHERE clause for both queries, and clave rebuilds in Java the text the SQL
 * searches, for the FilteredList predicate.
 */
package com.allerex.j;

import com.allerex.w.EventBus;
import com.zenvetec.e2500.ui.TableView;

import dominio.Category;
import dominio.Constants;
import dominio.Invoice;
import dominio.IssuerSingleton;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The filter panel above the invoice table: loads the selected issuer's invoices that match it,
 * newest first, a page of 50 at a time.
 */
public final class InvoiceFilterPanel
  extends Composite {

  static final int PAGINA = 50;

  /** The states of the combo's items, in order; "" is any state. */
  private static final String[] ESTADOS = { "", Constants.FACTURA_AUTORIZADA,
      Constants.FACTURA_CANCELADA, Constants.FACTURA_GUARDADA, Constants.FACTURA_ERROR };

  /** The text searched is the five fields joined by '|', as clave() builds it. */
  private static final String DONDE = " FROM factura f LEFT JOIN categoria c ON c.id = f.categoria_id"
      + " WHERE f.emisor_id = ? AND ( ? = '' OR f.estado = ? ) AND LOWER( CONCAT( f.serie, '|',"
      + " f.folio, '|', f.folio_erp, '|', f.cliente, '|', f.uuid, '|' ) ) LIKE ?";

  /**
   * The panel built last by crear, handed out by getInstance.
   */
  private static InvoiceFilterPanel instance;

  private final Text texto;

  private final Combo estado;

  private InvoiceFilterPanel( final Composite parent ) {
    super( parent, SWT.NONE );
    setLayout( new GridLayout( 4, false ) );
    this.texto = new Text( this, SWT.BORDER | SWT.SEARCH );
    this.texto.setMessage( "Serie, folio, cliente o UUID" );
    this.texto.setLayoutData( new GridData( 250, SWT.DEFAULT ) );
    new Label( this, SWT.NONE ).setText( "Estado:" );
    this.estado = new Combo( this, SWT.READ_ONLY );
    this.estado.setItems( "Todos", "Autorizada", "Cancelada", "Guardada", "Error" );
    this.estado.select( 0 );
    final Button buscar = new Button( this, SWT.PUSH );
    buscar.setText( "Buscar" );
    // One listener serves the button, the combo and Enter in the text, so each restarts at page 1.
    final Listener cargar = e -> recargar();
    buscar.addListener( SWT.Selection, cargar );
    this.estado.addListener( SWT.Selection, cargar );
    this.texto.addListener( SWT.DefaultSelection, cargar );
  }

  public static InvoiceFilterPanel crear( final Composite parent ) {
    return instance = new InvoiceFilterPanel( parent );
  }

  public static InvoiceFilterPanel getInstance() {
    return instance;
  }

  public final void recargar() {
    cargar( 1 );
  }

  /** Shows that page of the invoices matching the filter; a page past the last shows the last. */
  public final void cargar( final int page ) {
    // An in/out array: consultar replaces [0] with the page it loads and [1] with the page count,
    // and the same array is posted.
    final int[] pages = { page, 1 };
    final com.allerex.D.FilteredList<Invoice> invoices = consultar( this.texto.getText(),
        ESTADOS[ this.estado.getSelectionIndex() ], pages );
    TableView.getInstance().setInvoices( invoices );
    EventBus.INSTANCE.post( "load_tableview", pages );
  }

  /**
   * The issuer's invoices in state estado ("" any) whose serie, folio, ERP folio, client or UUID
   * contain texto, ignoring case. pages[0] is the page asked for and becomes the one loaded;
   * pages[1] becomes the number of pages.
   */
  static com.allerex.D.FilteredList<Invoice> consultar( final String texto, final String estado, final int[] pages ) {
    // Lower-cased to match LOWER(...) in DONDE and the lower-cased clave.
    final String buscado = texto.trim().toLowerCase();
    final com.allerex.D.FilteredList<Invoice> invoices = new com.allerex.D.FilteredList<Invoice>(
        f -> ( estado.isEmpty() || estado.equals( f.getState() ) ) && clave( f ).contains( buscado ) );
    final Connection conn = com.allerex.h.Database.getConnection();
    try( PreparedStatement count = conn.prepareStatement( "SELECT COUNT(*)" + DONDE );
        PreparedStatement select = conn.prepareStatement( "SELECT f.id, f.folio_erp, f.serie, f.folio,"
            + " f.fecha, f.estado, f.uuid, f.cliente, f.importe, f.enviado, f.xml, f.pdf, c.id, c.nombre,"
            + " c.color" + DONDE + " ORDER BY f.fecha DESC, f.id DESC OFFSET ? ROWS FETCH NEXT "
            + PAGINA + " ROWS ONLY" ) )
    {
      // The count gets the same four parameters as the page query, so the page count and the rows
      // come from the same matches.
      filtro( count, estado, buscado );
      try( ResultSet rs = count.executeQuery() )
      {
        rs.next();
        // Rounds up with a floor of 1: 120 matches give (120 + 49) / 50 = 3 pages, and 0 matches
        // give 1.
        pages[ 1 ] = Math.max( 1, ( rs.getInt( 1 ) + PAGINA - 1 ) / PAGINA );
      }
      // Keeps the page within 1..pages: asking for page 5 of 3 loads page 3, and 0 or a negative
      // page loads page 1.
      pages[ 0 ] = Math.max( 1, Math.min( pages[ 0 ], pages[ 1 ] ) );
      filtro( select, estado, buscado );
      // Parameter 5 is the OFFSET placeholder after DONDE's four; page 2 skips 50 rows.
      select.setInt( 5, ( pages[ 0 ] - 1 ) * PAGINA );
      try( ResultSet rs = select.executeQuery() )
      {
        while( rs.next() )
        {
          final Invoice f = new Invoice();
          f.setId( rs.getInt( 1 ) );
          f.setFolioErp( rs.getString( 2 ) );
          f.setSerie( rs.getString( 3 ) );
          f.setFolio( rs.getString( 4 ) );
          f.setDate( new Date( rs.getTimestamp( 5 ).getTime() ) );
          f.setState( rs.getString( 6 ) );
          f.setUuid( rs.getString( 7 ) );
          f.setClientName( rs.getString( 8 ) );
          f.setImporte( rs.getBigDecimal( 9 ) );
          f.setEnviado( rs.getString( 10 ) );
          f.setXml( rs.getString( 11 ) );
          f.setPdf( rs.getBytes( 12 ) );
          // The left join gives a null c.id when the invoice has no category, and then no Category
          // is built; color stays null when NULL.
          if( rs.getObject( 13 ) != null )
          {
            f.setCategory( new Category( rs.getInt( 13 ), rs.getString( 14 ),
                rs.getObject( 15, Integer.class ) ) );
          }
          invoices.add( f );
        }
      }
    }
    catch( final SQLException e )
    {
      throw new com.allerex.h.DatabaseException( e );
    }
    return invoices;
  }

  private static void filtro( final PreparedStatement ps, final String estado, final String buscado )
    throws SQLException {
    // Parameters follow DONDE's placeholders: the issuer id, the state twice (once for the "= ''"
    // test, once for the equality), then the LIKE pattern.
    ps.setInt( 1, IssuerSingleton.INSTANCE.getIssuer().getId() );
    ps.setString( 2, estado );
    ps.setString( 3, estado );
    // Wildcards on both sides make this a substring search; an empty search gives "%%".
    ps.setString( 4, "%" + buscado + "%" );
  }

  /** The same text the query searches in: the five fields, each followed by '|', lower case. */
  private static String clave( final Invoice f ) {
    final StringBuilder sb = new StringBuilder();
    for( final String s : new String[] { f.getSerie(), f.getFolio(), f.getFolioErp(),
        f.getClientName(), f.getUuid() } )
    {
      // A null field adds nothing but its separator: serie "A", folio "7" and the rest null give
      // "a|7||||".
      sb.append( s == null ? "" : s ).append( '|' );
    }
    return sb.toString().toLowerCase();
  }

}
