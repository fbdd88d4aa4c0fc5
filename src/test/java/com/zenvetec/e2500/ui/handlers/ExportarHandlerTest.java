/*
 * Tests two static helpers on hand-built invoices that share ERP folio ERP-9, XML <a/> and PDF
 * bytes 1, 2: file export into a temporary folder, and the information text.
 */
package com.zenvetec.e2500.ui.handlers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dominio.Constants;
import dominio.Invoice;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class ExportarHandlerTest {

	/** "Guardar en archivos": XML and PDF of each stamped invoice, named serie-folio or folio ERP. */
	@Test
	public void guardaXmlYPdf() throws Exception {
		File folder = Files.createTempDirectory("exportar").toFile();
		Invoice a = factura("A", "7", Constants.FACTURA_AUTORIZADA);
		Invoice b = factura(null, null, Constants.FACTURA_CANCELADA);
		Invoice draft = factura("B", "1", Constants.FACTURA_GUARDADA);
		// The result is 0 here: the authorized invoice writes A-7.xml and A-7.pdf, the cancelled
		// one without serie and folio falls back to ERP-9, and the saved draft is skipped, which
		// gives four files.
		assertEquals(0, ExportarHandler.guardar(Arrays.asList(a, b, draft), folder));
		assertEquals("<a/>", Files.readString(new File(folder, "A-7.xml").toPath()));
		assertArrayEquals(new byte[] { 1, 2 }, Files.readAllBytes(new File(folder, "ERP-9.pdf").toPath()));
		assertEquals(4, folder.list().length);
		b.setPdf(null);
		// Without a PDF the result becomes 1, so it counts what could not be written.
		assertEquals(1, ExportarHandler.guardar(Arrays.asList(b), folder));
	}

	/** "Información": the invoice's data as the dialog shows it. */
	@Test
	public void informacion() {
		Invoice a = factura("A", "7", Constants.FACTURA_AUTORIZADA);
		a.setImporte(new java.math.BigDecimal("1234.5"));
		a.setEnviado("S");
		String datos = FacturaHandler.datos(a);
		assertTrue(datos.startsWith("Serie - Folio: A-7\nFolio ERP: ERP-9"));
		assertTrue(datos.contains("Importe: $1,234.50") && datos.endsWith("Enviado: Sí"));
	}

	private static Invoice factura(String serie, String folio, String state) {
		Invoice f = new Invoice();
		f.setSerie(serie);
		f.setFolio(folio);
		f.setFolioErp("ERP-9");
		f.setState(state);
		f.setXml("<a/>");
		f.setPdf(new byte[] { 1, 2 });
		return f;
	}
}
