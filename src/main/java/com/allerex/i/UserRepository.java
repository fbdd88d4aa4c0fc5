package com.allerex.i;

import dominio.Usuario;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HexFormat;

/**
 * The users; passwords are stored as the SHA-256 of the text, in hexadecimal.
 */
public enum UserRepository {

  INSTANCE;

  /** The user when the password matches the stored one, else null. */
  public static Usuario authenticate( final String nombre, final String password ) {
    try( PreparedStatement ps = f.prepare( "SELECT password, perfil FROM usuario WHERE nombre = ?",
        nombre ); ResultSet rs = ps.executeQuery() )
    {
      final String hash = HexFormat.of().formatHex( MessageDigest.getInstance( "SHA-256" )
          .digest( password.getBytes( StandardCharsets.UTF_8 ) ) );
      return rs.next() && hash.equalsIgnoreCase( rs.getString( 1 ) )
          ? new Usuario( nombre, rs.getString( 2 ) ) : null;
    }
    catch( final SQLException | NoSuchAlgorithmException e )
    {
      throw new com.allerex.h.DatabaseException( e );
    }
  }

}
