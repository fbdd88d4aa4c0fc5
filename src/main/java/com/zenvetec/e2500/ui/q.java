package com.zenvetec.e2500.ui;

/** "load_tableview": shows the payload int[]{page, pages} in the invoice pagination. */
class q implements com.allerex.m.h {

	private final com.allerex.m.a pagination;

	q(final StatusPanel panel) {
		this(panel.paginationInvoices);
	}

	q(final com.allerex.m.a pagination) {
		this.pagination = pagination;
	}

	public final void run(final Object data) {
		int[] pages = (int[]) data;
		pagination.setPages(pages[0], pages[1]);
	}
}
