package com.zenvetec.e2500.ui;

/** "load_tableview_clients": the same for the client pagination. */
final class ClientsLoadedCallback extends PaginationCallback {

	ClientsLoadedCallback(final StatusPanel panel) {
		super(panel.paginationClients);
	}
}
