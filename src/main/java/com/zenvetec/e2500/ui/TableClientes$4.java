package com.zenvetec.e2500.ui;

import dominio.UsuarioSingleton;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class TableClientes$4
		implements
			ISelectionChangedListener {

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		// Enabled only when a row is selected and the user's profile is not "Consulta".
		boolean bol = !event.getSelection().isEmpty();
		if (UsuarioSingleton.INSTANCE.getUsuario().getPerfil()
				.equals("Consulta"))
			bol = false;

		com.allerex.o.Ribbons.instance.clientButtons.editar.setEnabled(bol);
		com.allerex.o.Ribbons.instance.clients.redraw();
	}
}
