package com.allerex.i;

import dominio.Certificado;
import dominio.Issuer;
import dominio.IssuerSingleton;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The issuers' CSD certificates; the newest one of an issuer is its current one.
 */
public enum b {

  INSTANCE;

  /** The selected issuer's certificate, or null when it has none (or none is selected). */
  public Certificado a() {
    final Issuer issuer = IssuerSingleton.INSTANCE.getIssuer();
    if( issuer == null )
    {
      return null;
    }
    try( PreparedStatement ps = f.prepare(
        "SELECT certificado FROM certificado WHERE emisor_id = ? ORDER BY id DESC",
        issuer.getId() ); ResultSet rs = ps.executeQuery() )
    {
      return rs.next() ? new Certificado( rs.getBytes( 1 ) ) : null;
    }
    catch( final SQLException e )
    {
      throw new com.allerex.h.DatabaseException( e );
    }
  }

  public static void guardar( final int emisorId, final byte[] der ) {
    try( PreparedStatement ps = f.prepare(
        "INSERT INTO certificado (emisor_id, certificado) VALUES (?, ?)", emisorId, der ) )
    {
      ps.executeUpdate();
    }
    catch( final SQLException e )
    {
      throw new com.allerex.h.DatabaseException( e );
    }
  }

}
