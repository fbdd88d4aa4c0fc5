package com.zenvetec.e2500.ui;

import org.eclipse.swt.widgets.Display;

final class ConnectionThread extends Thread {

	/**
	 * Shared with the caller; slot 0 is set to Application.CANT_CONNECT_TO_DB when the connection attempt throws.
	 */
	private final int[] status;
	
	private final com.allerex.F.ProgressDialog dialog;
	
	ConnectionThread(final int[] status, final com.allerex.F.ProgressDialog dialog) {
		this.status = status;
		this.dialog = dialog;
	}
	
	@Override
	public final void run() {			
		try {
			com.allerex.h.Database.getConnection();
		} catch (Throwable ex) { 
			ex.printStackTrace();
			status[0] = Application.CANT_CONNECT_TO_DB;
			Display.getDefault().syncExec(new ConnectionErrorRunnable());
		} finally {
			// Runs on success and failure alike, so the dialog is closed on the UI thread
			// after any error dialog.
			Display.getDefault().syncExec(new CloseConnectionRunnable(dialog));
		}
	}
}
