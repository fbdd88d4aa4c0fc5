package com.zenvetec.e2500.ui;

/** Client pagination: loads the page asked for. */
final class ClientPageCallback implements com.allerex.m.Callback {

	ClientPageCallback(final StatusPanel panel) {
	}

	public void run(final Object page) {
		com.allerex.j.ClientToolbar.getInstance().cargar((Integer) page);
	}
}
