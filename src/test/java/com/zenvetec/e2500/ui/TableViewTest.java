/*
 * Runs on the sample data in the in-memory database, where issuer 1 has eight invoices listed
 * newest first. The ribbons are created on a child shell before the view, so the view can switch
 * their invoice buttons; the view site is a proxy whose every method returns null. The helpers
 * find a row by ERP folio, open the context menu and its Categorias submenu by firing Show events,
 * and read the stored category id straight from the factura table.
 */
package com.zenvetec.e2500.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allerex.w.EventBus;
import com.pfcomponents.grid.TreeListRow;
import com.zenvetec.e2500.TestSupport;

import dominio.Invoice;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewSite;
import org.junit.Test;

/**
 * The invoice table built by its own createPartControl, on a stand-in view site: list, live updates,
 * the selection rules and the categories submenu.
 */
public class TableViewTest {

	@Test
	public void tablaDeFacturas() throws Exception {
		Shell shell = new Shell(TestSupport.init());
		shell.setLayout(new FillLayout());
		com.allerex.o.Ribbons.create(new Shell(shell));
		com.allerex.i.IssuerRepository.INSTANCE.select(1);
		TableView view = new TableView();
		view.init((IViewSite) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IViewSite.class }, (proxy, method, args) -> null));
		try {
			view.createPartControl(shell);
			List<TreeListRow> rows = view.getTableViewer().getTable().getRows();
			assertEquals(8, rows.size());
			Invoice newest = (Invoice) rows.get(0).getData();
			assertEquals("ERP-1008", newest.getFolioErp());
			assertEquals("ERP-1001", ((Invoice) rows.get(7).getData()).getFolioErp());

			Invoice added = new Invoice();
			added.setId(-1);
			added.setFolioErp("ERP-NUEVA");
			added.setState(dominio.Constants.FACTURA_GUARDADA);
			added.setDate(new Date());
			added.setImporte(BigDecimal.TEN);
			// INVOICE_ADDED puts the posted invoice at the top of the table; INVOICE_REMOVE takes
			// it out again, leaving the eight original rows.
			EventBus.INSTANCE.post("INVOICE_ADDED", added);
			assertEquals(added, view.getTableViewer().getTable().getRows().get(0).getData());
			EventBus.INSTANCE.post("INVOICE_REMOVE", added);
			assertEquals(8, view.getTableViewer().getTable().getRows().size());

			// Selecting the error invoice alone turns off save, info, view and send, and the
			// ribbon's send-mail button as well.
			Invoice error = find(rows, "ERP-1007");
			view.getTableViewer().setSelection(new StructuredSelection(error));
			assertFalse(view.saveAction.isEnabled() || view.infoAction.isEnabled()
					|| view.viewDocumentAction.isEnabled() || view.sendEmailAction.isEnabled());
			assertFalse(com.allerex.o.Ribbons.instance.invoiceButtons.enviarCorreo.getEnabled());
			view.getTableViewer().setSelection(new StructuredSelection(new Object[] { error, find(rows, "ERP-1001") }));
			// Save needs any showable invoice; the rest follow the first one, the error.
			assertTrue(view.saveAction.isEnabled());
			assertFalse(view.viewDocumentAction.isEnabled());
			// The newest invoice has a document that can be shown, so the per-invoice actions and
			// the ribbon's view button turn on.
			view.getTableViewer().setSelection(new StructuredSelection(newest));
			assertTrue(view.viewDocumentAction.isEnabled() && view.sendEmailAction.isEnabled()
					&& view.infoAction.isEnabled());
			assertTrue(com.allerex.o.Ribbons.instance.invoiceButtons.verDocumento.getEnabled());

			// Categories submenu: "Servicios" is stored, "Sin categoria" clears it again.
			Invoice invoice = find(rows, "ERP-1002");
			view.getTableViewer().setSelection(new StructuredSelection(invoice));
			choose(view, "Servicios");
			assertEquals("Servicios", invoice.getCategory().getName());
			// In the sample data, Servicios is stored as categoria_id 3.
			assertEquals(3, categoriaGuardada(invoice));
			choose(view, "Sin categoria");
			assertNull(invoice.getCategory());
			// getInt gives 0 both for NULL and for a stored zero, so this shows only that no
			// category id remains.
			assertEquals(0, categoriaGuardada(invoice));
		} finally {
			view.dispose();
			shell.dispose();
		}
	}

	/**
	 * Linear search by ERP folio; a folio that is not there fails the test with that folio as the
	 * message.
	 */
	private static Invoice find(List<TreeListRow> rows, String folioErp) {
		for (TreeListRow row : rows) {
			if (((Invoice) row.getData()).getFolioErp().equals(folioErp)) {
				return (Invoice) row.getData();
			}
		}
		throw new AssertionError(folioErp);
	}

	private static void choose(TableView view, String text) {
		Menu menu = view.getTableViewer().getControl().getMenu();
		// Each menu is sent SWT.Show, as on opening, so any items built at show time exist before
		// the search.
		menu.notifyListeners(SWT.Show, new Event());
		Menu categories = item(menu, "Categorias").getMenu();
		categories.notifyListeners(SWT.Show, new Event());
		item(categories, text).notifyListeners(SWT.Selection, new Event());
	}

	private static MenuItem item(Menu menu, String text) {
		for (MenuItem item : menu.getItems()) {
			if (item.getText().equals(text)) {
				return item;
			}
		}
		throw new AssertionError(text);
	}

	/**
	 * Reads categoria_id from the database by the invoice's id, so the asserts check what was
	 * stored, not the object in memory; it expects the row to exist.
	 */
	private static int categoriaGuardada(Invoice invoice) throws Exception {
		try (java.sql.PreparedStatement ps = com.allerex.h.Database.getConnection()
				.prepareStatement("SELECT categoria_id FROM factura WHERE id = ?")) {
			ps.setInt(1, invoice.getId());
			java.sql.ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1);
		}
	}
}
