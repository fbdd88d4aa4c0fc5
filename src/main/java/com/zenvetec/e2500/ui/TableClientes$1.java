package com.zenvetec.e2500.ui;

import dominio.Client;

class TableClientes$1 implements com.allerex.m.Callback {
	
	private TableClientes clientes;
	
	TableClientes$1(TableClientes clientes) {
		this.clientes = clientes;
	}
			
	@Override
	public final void run(Object data) {
		// Adds the new client to the list and redraws the table.
		Client client = (Client) data;
		clientes.clients.add(client);
		clientes.tableViewer.refresh();
	}

}
