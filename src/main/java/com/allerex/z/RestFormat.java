/*
 * Request formats whose lowercase string form becomes both the URL extension and the Content-Type
 * subtype.
 */
package com.allerex.z;

public enum RestFormat {

  JSON( "json" ),
  XML( "xml" );
  
  private String type;
  
  private RestFormat( final String type ) {
    this.type = type;
  }
  
  @Override
  public final String toString() {
    return this.type;
  }
}
