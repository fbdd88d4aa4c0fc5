/*
 * Writes an invoice's XML and PDF to temporary files through the static savers, then reads them
 * back byte for byte. The XML holds a non-ASCII ñ and the PDF bytes include 0 and 0xFF, so any
 * charset change or text handling of the binary data fails the comparison.
 */
package servicios.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import dominio.Invoice;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class InvoiceFileWriterTest {

	@Test
	public void guardaXmlYPdf() throws Exception {
		// The constructor loads the compiled template; a missing one makes getInstance throw.
		assertNotNull(InvoiceFileWriter.getInstance());
		Invoice invoice = new Invoice();
		invoice.setXml("<cfdi:Comprobante Total=\"116.00\" Nombre=\"Peña\"/>");
		invoice.setPdf(new byte[] { '%', 'P', 'D', 'F', 0, (byte) 0xFF });
		File xml = File.createTempFile("factura", ".xml");
		File pdf = File.createTempFile("factura", ".pdf");
		xml.deleteOnExit();
		pdf.deleteOnExit();

		assertTrue(InvoiceFileWriter.saveXml(invoice, xml));
		assertEquals(invoice.getXml(), new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8));
		assertTrue(InvoiceFileWriter.savePdf(invoice, pdf));
		assertArrayEquals(invoice.getPdf(), Files.readAllBytes(pdf.toPath()));

		// A null invoice, or one without XML, makes the savers return false rather than throw.
		assertFalse(InvoiceFileWriter.savePdf(null, pdf));
		assertFalse(InvoiceFileWriter.saveXml(new Invoice(), xml));
	}
}
