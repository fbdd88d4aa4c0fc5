/*
 * Builds one invoice and reads the invoice table's label provider column by column. Its state
 * switches from saved to cancelled to change the icon and UUID columns, and its category is
 * swapped for one without an icon index.
 */
package com.zenvetec.e2500.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zenvetec.e2500.TestSupport;

import dominio.Category;
import dominio.Constants;
import dominio.Invoice;

import java.math.BigDecimal;

import org.eclipse.jface.resource.ImageRegistry;
import org.junit.Test;

public class FacturaLabelProviderTest {

	/** The invoice list's columns: icon per state, "Serie - Folio", UUID or "NA", category, sent. */
	@Test
	public void columnasEIconosPorEstado() throws Exception {
		TestSupport.init();
		ImageRegistry icons = Activator.getDefault().getImageRegistry();
		TableView.FacturaLabelProvider labels = new TableView.FacturaLabelProvider();
		Invoice f = new Invoice();
		f.setSerie("A");
		f.setFolio("3");
		f.setUuid("U-3");
		f.setImporte(new BigDecimal("1234.5"));
		f.setCategory(new Category(4, "Urgente", 24));
		f.setEnviado("S");
		f.setState(Constants.FACTURA_GUARDADA);
		assertSame(icons.get("FacturaBorrador"), labels.getColumnImage(f, 1));
		// In the saved state the UUID column shows NA even though a UUID is set.
		assertEquals("NA", labels.getColumnText(f, 5));
		f.setState(Constants.FACTURA_CANCELADA);
		assertSame(icons.get("CancelarAction16"), labels.getColumnImage(f, 1));
		assertEquals("U-3", labels.getColumnText(f, 5));
		assertEquals("A - 3", labels.getColumnText(f, 2));
		// The amount 1234.5 comes out as $1,234.50: currency sign, thousands separator and two
		// decimals.
		assertEquals("$1,234.50", labels.getColumnText(f, 8));
		assertEquals("Urgente", labels.getColumnText(f, 7));
		// The category's third constructor value, 24, is used as the index into the category icon
		// array.
		assertSame(com.allerex.J.CategoryIcons.getInstance().getImages()[24], labels.getColumnImage(f, 7));
		assertSame(icons.get("GreenCircle"), labels.getColumnImage(f, 9));
		f.setCategory(new Category(5, "Otros", null));
		assertSame(com.allerex.J.CategoryIcons.getInstance().getNone(), labels.getColumnImage(f, 7));
	}
}
