/*
 * Builds a status panel and the ribbons on a shell that is never disposed, then drives them with
 * bus events and a perspective switch. Each page event carries an int pair, current page then page
 * count, shown as "Página x de y". Activating the clients perspective hides the invoice pagination
 * and ribbon and shows the client ones.
 */
package com.zenvetec.e2500.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allerex.w.EventBus;
import com.zenvetec.e2500.TestSupport;

import java.lang.reflect.Proxy;

import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.junit.Test;

public class StatusPanelTest {

	/**
	 * Reads the page text from the pagination's second child label, so any change in the order of
	 * its children breaks this helper.
	 */
	private static String texto(com.allerex.m.Pagination paginacion) {
		return ((Label) paginacion.getChildren()[1]).getText();
	}

	/** The panel follows the page events, and the perspective switch swaps ribbons and paginations. */
	@Test
	public void paginacion() throws Exception {
		// Not disposed: its handlers stay registered on the bus.
		Shell shell = new Shell(TestSupport.init());
		StatusPanel panel = new StatusPanel(shell);
		com.allerex.o.Ribbons.create(shell);
		EventBus.INSTANCE.post("load_tableview", new int[] { 2, 5 });
		assertEquals("Página 2 de 5", texto(panel.paginationInvoices));
		new PerspectiveListener().perspectiveActivated(null, (IPerspectiveDescriptor) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { IPerspectiveDescriptor.class },
				(proxy, method, args) -> "com.zenvetec.e2500.perspectiveClientes"));
		assertFalse(panel.paginationInvoices.getVisible() || com.allerex.o.Ribbons.instance.invoices.getVisible());
		assertTrue(panel.paginationClients.getVisible() && com.allerex.o.Ribbons.instance.clients.getVisible());
		EventBus.INSTANCE.post("refresh_page_statusbar_clients", new int[] { 3, 4 });
		assertEquals("Página 3 de 4", texto(panel.paginationClients));
	}
}
