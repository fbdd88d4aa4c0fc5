package com.zenvetec.e2500.ui;

/** "load_tableview": shows the payload int[]{page, pages} in the invoice pagination. */
class PaginationCallback implements com.allerex.m.Callback {

	private final com.allerex.m.Pagination pagination;

	PaginationCallback(final StatusPanel panel) {
		this(panel.paginationInvoices);
	}

	PaginationCallback(final com.allerex.m.Pagination pagination) {
		this.pagination = pagination;
	}

	public final void run(final Object data) {
		int[] pages = (int[]) data;
		pagination.setPages(pages[0], pages[1]);
	}
}
