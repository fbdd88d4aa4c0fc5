package com.allerex.F;

import dominio.Constants;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

/**
 * Progress dialog: shows message over an indeterminate bar; open() runs the event loop until
 * close() is called (ConnectionThread does it through syncExec).
 */
public final class ProgressDialog
  extends Window {

  public String message;

  private boolean cerrado;

  public ProgressDialog( final Shell parent ) {
    super( parent );
    setShellStyle( SWT.TITLE | SWT.APPLICATION_MODAL );
    setBlockOnOpen( true );
  }

  @Override
  protected final void configureShell( final Shell shell ) {
    super.configureShell( shell );
    shell.setText( Constants.APP_TITLE );
  }

  @Override
  protected final Control createContents( final Composite parent ) {
    final Composite area = new Composite( parent, SWT.NONE );
    final GridLayout layout = new GridLayout();
    layout.marginWidth = layout.marginHeight = 15;
    area.setLayout( layout );
    new Label( area, SWT.NONE ).setText( message );
    new ProgressBar( area, SWT.INDETERMINATE ).setLayoutData( new GridData( 320, SWT.DEFAULT ) );
    return area;
  }

  // Only close() ends it, not the window manager.
  @Override
  protected final void handleShellCloseEvent() {
  }

  @Override
  public final int open() {
    // close() may come before open(): then there is nothing to wait for.
    return cerrado ? OK : super.open();
  }

  @Override
  public final boolean close() {
    cerrado = true;
    return super.close();
  }

}
