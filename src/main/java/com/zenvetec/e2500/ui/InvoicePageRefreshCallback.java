package com.zenvetec.e2500.ui;

/** "refresh_page_statusbar": the same for the invoice pagination. */
final class InvoicePageRefreshCallback extends PaginationCallback {

	InvoicePageRefreshCallback(final StatusPanel panel) {
		super(panel.paginationInvoices);
	}
}
