package com.allerex.O;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Shown for a database failure (com.allerex.h.a) and for a workbench that could not start.
 */
public final class a
  extends MessageDialog {

  public a( final Shell parent ) {
    super( parent, "Error", null, "Ocurrió un error con la base de datos o al iniciar la aplicación.\n"
        + "Revise la conexión a la base de datos y vuelva a intentarlo.", ERROR, 0, "Aceptar" );
  }

}
