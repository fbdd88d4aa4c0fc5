package com.zenvetec.e2500.ui;

import dominio.Client;

class TableClientes$2 implements com.allerex.m.Callback {
	
	private TableClientes clientes;
	
	TableClientes$2(TableClientes clientes) {
		this.clientes = clientes;
	}

	@Override
	public final void run(Object data) {
		// When e(client) returns false, the client is removed from the list; the table is
		// refreshed in both cases.
		Client client = (Client) data;
		if (clientes.clients.matches(client)) {
			clientes.tableViewer.refresh();
		} else {
			clientes.clients.remove(client);
			clientes.tableViewer.refresh();
		}
		clientes.tableViewer.refresh();
	}

}
