package com.allerex.O;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Shown for a database failure (DatabaseException) and for a workbench that could not start.
 */
public final class ErrorDialog
  extends MessageDialog {

  public ErrorDialog( final Shell parent ) {
    super( parent, "Error", null, "Ocurrió un error con la base de datos o al iniciar la aplicación.\n"
        + "Revise la conexión a la base de datos y vuelva a intentarlo.", ERROR, 0, "Aceptar" );
  }

}
