/*
 * Runnable posted to the SWT UI thread that restores and activates the first top-level shell, and
 * does nothing when there is no shell or that shell is disposed.
 */
package com.allerex.v;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

final class BringToFrontTask
  implements Runnable {

  private final Display display;

  BringToFrontTask( final Display display ) {
    this.display = display;
  }

  @Override
  public final void run() {
    Shell[] shells;
    Shell shell;
    if( ( ( shells = this.display.getShells() ).length > 0 ) && !( shell = shells[ 0 ] ).isDisposed() )
    {
      if( shell.getMinimized() )
      {
        shell.setMinimized( false );
      }
      shell.forceActive();
    }
  }
  
  
}
