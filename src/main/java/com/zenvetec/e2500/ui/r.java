package com.zenvetec.e2500.ui;

/** "load_tableview_clients": the same for the client pagination. */
final class r extends q {

	r(final StatusPanel panel) {
		super(panel.paginationClients);
	}
}
