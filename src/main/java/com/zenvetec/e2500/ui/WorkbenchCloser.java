/*
 * Closes the workbench only while the display is not disposed, so running this after the display
 * is gone does nothing.
 */
package com.zenvetec.e2500.ui;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;

final class WorkbenchCloser implements Runnable {

	private final Display display;
	
	private final IWorkbench workbench;
	
	WorkbenchCloser(final Display display, final IWorkbench workbench) {
		this.display = display;
		this.workbench = workbench;
	}
	
	@Override
	public final void run() {
		if (!display.isDisposed()) {
			workbench.close();
		}
	}
}
