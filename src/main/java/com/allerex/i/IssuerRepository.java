/*
 * Reads the emisor table into Issuer objects, makes one of them the selected issuer in
 * IssuerSingleton, and inserts new issuers, returning the id the database generates. Each method
 * uses the shared connection and turns SQL failures into DatabaseException.
 */
package com.allerex.i;

import dominio.Issuer;
import dominio.IssuerSingleton;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * The issuers (emisor table).
 */
public enum IssuerRepository {

  INSTANCE;

  public static List<Issuer> findAll() {
    // The column order of this SELECT fixes the getString indexes below, so a new column means
    // shifting them together.
    try( PreparedStatement ps = f.prepare( "SELECT id, rfc, nombre, calle, no_exterior, no_interior, "
        + "colonia, codigo_postal, municipio, estado, pais FROM emisor ORDER BY id" );
        ResultSet rs = ps.executeQuery() )
    {
      final List<Issuer> issuers = new ArrayList<>();
      while( rs.next() )
      {
        final Issuer issuer = new Issuer();
        issuer.setId( rs.getInt( 1 ) );
        issuer.setRfc( rs.getString( 2 ) );
        issuer.setName( rs.getString( 3 ) );
        issuer.setStreet( rs.getString( 4 ) );
        issuer.setExtNumber( rs.getString( 5 ) );
        issuer.setIntNumber( rs.getString( 6 ) );
        issuer.setSuburb( rs.getString( 7 ) );
        issuer.setPostal_code( rs.getString( 8 ) );
        issuer.setMunicipality( rs.getString( 9 ) );
        issuer.setState( rs.getString( 10 ) );
        issuer.setCountry( rs.getString( 11 ) );
        issuers.add( issuer );
      }
      return issuers;
    }
    catch( final SQLException x )
    {
      throw new com.allerex.h.DatabaseException( x );
    }
  }

  /** Makes the issuer with that id the selected one (null when there is none). */
  public void select( final int id ) {
    // Re-reads every issuer and keeps the first with that id; an unknown id sets the selection to
    // null, and code such as InvoiceFilterPanel.filtro reads getIssuer().getId(), so it needs an
    // issuer selected.
    IssuerSingleton.INSTANCE.setIssuer(
        findAll().stream().filter( i -> i.getId() == id ).findFirst().orElse( null ) );
  }

  /** Inserts the issuer and returns its new id. */
  public static int guardar( final Issuer i ) {
    // Uses the prepare overload that takes a ready statement, so the statement can be created with
    // RETURN_GENERATED_KEYS; the ten values bind in the INSERT's column order.
    try( PreparedStatement ps = f.prepare( com.allerex.h.Database.getConnection().prepareStatement(
        "INSERT INTO emisor (rfc, nombre, calle, no_exterior, no_interior, colonia, codigo_postal,"
        + " municipio, estado, pais) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
        Statement.RETURN_GENERATED_KEYS ),
        i.getRfc(), i.getName(), i.getStreet(), i.getExtNumber(), i.getIntNumber(), i.getSuburb(),
        i.getPostal_code(), i.getMunicipality(), i.getState(), i.getCountry() ) )
    {
      ps.executeUpdate();
      try( ResultSet keys = ps.getGeneratedKeys() )
      {
        // A one-row insert yields one generated key row, and its first column is the new id.
        keys.next();
        return keys.getInt( 1 );
      }
    }
    catch( final SQLException x )
    {
      throw new com.allerex.h.DatabaseException( x );
    }
  }

}
