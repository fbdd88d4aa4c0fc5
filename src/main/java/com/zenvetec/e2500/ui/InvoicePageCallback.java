package com.zenvetec.e2500.ui;

/** Invoice pagination: loads the page asked for. */
final class InvoicePageCallback implements com.allerex.m.Callback {

	InvoicePageCallback(final StatusPanel panel) {
	}

	public void run(final Object page) {
		com.allerex.j.InvoiceFilterPanel.getInstance().cargar((Integer) page);
	}
}
