package com.zenvetec.e2500.ui;

import dominio.Client;
import dominio.UsuarioSingleton;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;

class TableClientes$3
		implements
			IDoubleClickListener {


	@Override
	public void doubleClick(DoubleClickEvent event) {
		// Users with the "Consulta" profile cannot open the client dialog. A user must be logged
		// in, and only the first selected client is opened.
		if (UsuarioSingleton.INSTANCE.getUsuario().getPerfil()
				.equals("Consulta"))
			return;

		ISelection selection = event.getSelection();
		if (!selection.isEmpty() && selection instanceof StructuredSelection) {
			Client client = (Client) ((StructuredSelection) selection)
					.getFirstElement();
			new com.allerex.d.ClientController(new com.allerex.F.ClientDialog(Display
					.getCurrent().getActiveShell()), client).open();
		}
	}
}
