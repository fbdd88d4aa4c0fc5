package com.allerex.h;

/**
 * Unchecked failure of the database; the start-up and the workbench answer it with the
 * ErrorDialog.
 */
public final class DatabaseException
  extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public DatabaseException( final Throwable cause ) {
    super( cause );
  }

}
