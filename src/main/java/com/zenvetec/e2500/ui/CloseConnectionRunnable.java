package com.zenvetec.e2500.ui;

/**
 * Closes the connection's progress dialog; used through Display.syncExec so close runs on the UI thread.
 */
final class CloseConnectionRunnable implements Runnable {

	private final com.allerex.F.ProgressDialog target;

	CloseConnectionRunnable(final com.allerex.F.ProgressDialog target) {
		this.target = target;
	}
	
	@Override
	public final void run() {
		target.close();
	}

}
