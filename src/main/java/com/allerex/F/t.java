/*
 * Shows a modal warning with one Aceptar button, built anew on each open() from the title and
 * message set beforehand; open() blocks and returns the pressed button's index, 0 for Aceptar.
 */
package com.allerex.F;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Modal message with an Aceptar button.
 */
public final class t {

  private final Shell parent;
  private String title;
  private String message;

  public t( final Shell parent ) {
    this.parent = parent;
  }

  public final void setTitle( final String title ) {
    this.title = title;
  }

  public final void setMessage( final String message ) {
    this.message = message;
  }

  public final int open() {
    return new MessageDialog( this.parent, this.title, null, this.message, MessageDialog.WARNING, 0,
        "Aceptar" ).open();
  }

}
