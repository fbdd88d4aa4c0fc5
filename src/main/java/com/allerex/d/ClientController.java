package com.allerex.d;

import dominio.Client;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Objects;

/**
 * Controller of the client dialog: shows the client (none for a new one) and stores it on
 * Aceptar.
 */
public final class ClientController {

  private final com.allerex.F.ClientDialog view;

  private final Client client;

  public ClientController( final com.allerex.F.ClientDialog view, final Client client ) {
    this.view = view;
    this.client = client;
    view.controlador = this;
  }

  /** Opens the dialog; returns when it is closed. */
  public final void open() {
    view.create();
    if( client != null )
    {
      view.nombre.setText( client.getName() );
      view.rfc.setText( client.getRfc() );
      view.estado.setText( Objects.toString( client.getState(), "" ) );
      view.pais.setText( Objects.toString( client.getCountry(), "" ) );
    }
    view.open();
  }

  /**
   * Stores the client (INSERT when it has no id yet, else UPDATE) and posts CLIENT_ADDED or
   * CLIENT_EDITED; false, storing nothing, when the name or the RFC is empty.
   */
  public final boolean save( final String nombre, final String rfc, final String estado,
      final String pais ) {
    if( nombre.trim().isEmpty() || rfc.trim().isEmpty() )
    {
      return false;
    }
    final Client c = client == null ? new Client() : client;
    final boolean nuevo = c.getId() == null;
    try( PreparedStatement ps = com.allerex.h.Database.getConnection().prepareStatement( nuevo
        ? "INSERT INTO cliente (nombre, rfc, estado, pais) VALUES (?, ?, ?, ?)"
        : "UPDATE cliente SET nombre = ?, rfc = ?, estado = ?, pais = ? WHERE id = ?",
        Statement.RETURN_GENERATED_KEYS ) )
    {
      ps.setString( 1, nombre.trim() );
      ps.setString( 2, rfc.trim() );
      ps.setString( 3, estado );
      ps.setString( 4, pais );
      if( !nuevo )
      {
        ps.setInt( 5, c.getId() );
      }
      ps.executeUpdate();
      if( nuevo )
      {
        final ResultSet keys = ps.getGeneratedKeys();
        keys.next();
        c.setId( keys.getInt( 1 ) );
      }
    }
    catch( final SQLException e )
    {
      throw new com.allerex.h.DatabaseException( e );
    }
    c.setName( nombre.trim() );
    c.setRfc( rfc.trim() );
    c.setState( estado );
    c.setCountry( pais );
    com.allerex.w.EventBus.INSTANCE.post( nuevo ? "CLIENT_ADDED" : "CLIENT_EDITED", c );
    return true;
  }

}
