package com.allerex.C;

/**
 * The bytes given to com.allerex.C.c are no X.509 certificate.
 */
public final class d
  extends Exception {

  private static final long serialVersionUID = 1L;

  public d( final Throwable cause ) {
    super( cause );
  }

}
