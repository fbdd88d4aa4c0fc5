package com.zenvetec.e2500.ui;

/**
 * "notification_hide_pagination": true shows the invoice pagination, false the client one.
 */
final class PaginationVisibilityCallback implements com.allerex.m.Callback {

	private final StatusPanel panel;

	PaginationVisibilityCallback(final StatusPanel panel) {
		this.panel = panel;
	}

	public void run(final Object facturas) {
		panel.paginationInvoices.setVisible((Boolean) facturas);
		panel.paginationClients.setVisible(!(Boolean) facturas);
	}
}
