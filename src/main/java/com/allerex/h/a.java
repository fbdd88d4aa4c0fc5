package com.allerex.h;

/**
 * Unchecked failure of the database; the start-up and the workbench answer it with the O.a
 * dialog.
 */
public final class a
  extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public a( final Throwable cause ) {
    super( cause );
  }

}
