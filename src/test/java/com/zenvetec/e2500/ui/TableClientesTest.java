/*
 * Fires a double click on a one-client selection twice, once as a Consulta user and once as an
 * Administrador. The client dialog is recognised as a shell whose data is a ClientDialog. Before
 * each click the closer is queued with asyncExec, so it waits until the display loop next runs.
 */
package com.zenvetec.e2500.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetec.e2500.TestSupport;

import dominio.Client;
import dominio.Usuario;
import dominio.UsuarioSingleton;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class TableClientesTest {

	/** A double click opens the client dialog, except for the "Consulta" profile. */
	@Test
	public void consultaNoAbreElDialogo() throws Exception {
		Display display = TestSupport.init();
		Shell shell = new Shell(display);
		Client client = new Client();
		client.setName("Cliente");
		client.setRfc("XAXX010101000");
		DoubleClickEvent event = new DoubleClickEvent(new TableViewer(shell), new StructuredSelection(client));
		boolean[] opened = { false };
		// Runs inside the dialog's event loop if it opens, and closes it.
		Runnable close = () -> {
			for (Shell s : display.getShells())
				if (s.getData() instanceof com.allerex.F.ClientDialog) {
					opened[0] = true;
					s.close();
				}
		};
		try {
			UsuarioSingleton.INSTANCE.setUsuario(new Usuario("consulta", "Consulta"));
			display.asyncExec(close);
			new TableClientes.ClientDoubleClickListener().doubleClick(event);
			// In the Consulta case nothing blocks, so spinning here lets the queued closer run and
			// show that no dialog shell exists.
			TestSupport.spin(50);
			assertFalse(opened[0]);

			UsuarioSingleton.INSTANCE.setUsuario(new Usuario("admin", "Administrador"));
			display.asyncExec(close);
			new TableClientes.ClientDoubleClickListener().doubleClick(event);
			// No spin is needed here: doubleClick only returns after the dialog's own loop has run
			// the closer.
			assertTrue(opened[0]);
		} finally {
			shell.dispose();
		}
	}
}
