/*
 * Writes the categoria_id column of one factura row, found by the invoice's id; clear and save
 * both go through set, which stores SQL NULL when there is no category.
 */
package com.allerex.i;

import dominio.Invoice;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Stores an invoice's category.
 */
public enum InvoiceCategoryRepository {

  INSTANCE;

  /** Clears the invoice's category. */
  public static void clear( final Invoice invoice ) {
    set( null, invoice );
  }

  /** Stores the invoice's current category. */
  public static void save( final Invoice invoice ) {
    set( invoice.getCategory() == null ? null : invoice.getCategory().getId(), invoice );
  }

  private static void set( final Integer category, final Invoice invoice ) {
    // Values bind in order: the category to categoria_id, then the invoice id to the WHERE clause;
    // an id with no row updates nothing and raises no error.
    try( PreparedStatement ps = f.prepare( "UPDATE factura SET categoria_id = ? WHERE id = ?",
        category, invoice.getId() ) )
    {
      ps.executeUpdate();
    }
    catch( final SQLException e )
    {
      throw new com.allerex.h.DatabaseException( e );
    }
  }

}
