package com.zenvetec.e2500.ui;

/** "refresh_page_statusbar_clients": the same for the client pagination. */
final class ClientPageRefreshCallback extends PaginationCallback {

	ClientPageRefreshCallback(final StatusPanel panel) {
		super(panel.paginationClients);
	}
}
