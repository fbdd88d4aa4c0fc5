/*
 * Reads the categoria table into Category objects over the shared connection, ordered by id; find
 * re-reads the whole table on each call and picks one entry from it. A SQL failure comes out as
 * the unchecked DatabaseException.
 */
package com.allerex.i;

import dominio.Category;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The invoice categories.
 */
public enum CategoryRepository {

  INSTANCE;

  public Category[] findAll() {
    try( PreparedStatement ps = f.prepare( "SELECT id, nombre, color FROM categoria ORDER BY id" );
        ResultSet rs = ps.executeQuery() )
    {
      final List<Category> categories = new ArrayList<>();
      while( rs.next() )
      {
        // Color is read as Integer so that a NULL column stays null instead of turning into 0.
        categories.add( new Category( rs.getInt( 1 ), rs.getString( 2 ),
            rs.getObject( 3, Integer.class ) ) );
      }
      return categories.toArray( new Category[ 0 ] );
    }
    catch( final SQLException e )
    {
      throw new com.allerex.h.DatabaseException( e );
    }
  }

  /** The category with that id, or null. */
  public Category find( final Integer id ) {
    // A null id matches no category, since equals(null) is false, so the result is null.
    return Arrays.stream( findAll() ).filter( c -> c.getId().equals( id ) ).findFirst().orElse( null );
  }

}
