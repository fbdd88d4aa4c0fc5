package com.zenvetec.e2500.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allerex.w.EventBus;
import com.zenvetec.e2500.TestSupport;

import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class StatusPanelTest {

	private static String texto(com.allerex.m.a paginacion) {
		return ((Label) paginacion.getChildren()[1]).getText();
	}

	/** The panel follows the page events and the perspective switch. */
	@Test
	public void paginacion() throws Exception {
		// Not disposed: its handlers stay registered on the bus.
		StatusPanel panel = new StatusPanel(new Shell(TestSupport.init()));
		EventBus.INSTANCE.post("load_tableview", new int[] { 2, 5 });
		assertEquals("Página 2 de 5", texto(panel.paginationInvoices));
		EventBus.INSTANCE.post("notification_hide_pagination", false);
		assertFalse(panel.paginationInvoices.getVisible());
		assertTrue(panel.paginationClients.getVisible());
		EventBus.INSTANCE.post("refresh_page_statusbar_clients", new int[] { 3, 4 });
		assertEquals("Página 3 de 4", texto(panel.paginationClients));
	}
}
