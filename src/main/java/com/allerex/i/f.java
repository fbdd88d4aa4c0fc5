package com.allerex.i;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Settings stored in the configuracion table.
 */
public final class f {

  /** Key of the device licence. */
  public static final String p = "licencia.dispositivo";

  private f() {
  }

  /** Prepares sql on the shared connection with the values as its parameters. */
  static PreparedStatement prepare( final String sql, final Object... values ) throws SQLException {
    return prepare( com.allerex.h.Database.getConnection().prepareStatement( sql ), values );
  }

  static PreparedStatement prepare( final PreparedStatement ps, final Object... values )
      throws SQLException {
    for( int i = 0; i < values.length; i++ )
    {
      ps.setObject( i + 1, values[ i ] );
    }
    return ps;
  }

  /** The stored value, or "" when the key is absent or its value null. */
  public static String b( final String key ) {
    try( PreparedStatement ps = prepare( "SELECT valor FROM configuracion WHERE clave = ?", key );
        ResultSet rs = ps.executeQuery() )
    {
      final String value = rs.next() ? rs.getString( 1 ) : null;
      return value == null ? "" : value;
    }
    catch( final SQLException e )
    {
      throw new com.allerex.h.DatabaseException( e );
    }
  }

  /** Updates the key, or inserts it when it is not stored yet. */
  public static void b( final String key, final String value, final String description ) {
    try( PreparedStatement update = prepare(
        "UPDATE configuracion SET valor = ?, descripcion = ? WHERE clave = ?", value, description,
        key ) )
    {
      if( update.executeUpdate() == 0 )
      {
        try( PreparedStatement insert = prepare(
            "INSERT INTO configuracion (clave, valor, descripcion) VALUES (?, ?, ?)", key, value,
            description ) )
        {
          insert.executeUpdate();
        }
      }
    }
    catch( final SQLException e )
    {
      throw new com.allerex.h.DatabaseException( e );
    }
  }

}
