/*
 * Run on the UI thread by LicenseCheckTask when the issuer's license no longer checks out. It
 * tells the user the license expired, and only after open returns does it restart the workbench.
 */
package com.zenvetec.e2500.ui;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

final class LicenseExpiredRunnable implements Runnable {

	@Override
	public final void run() {
		com.allerex.F.t dialog = new com.allerex.F.t(Display.getDefault().getActiveShell());
		dialog.setTitle("Datos de la Licencia");
		dialog.setMessage("Su licencia ha vencido, se reiniciara la aplicación para continuar");
		dialog.open();					
		PlatformUI.getWorkbench().restart();
	}
}
