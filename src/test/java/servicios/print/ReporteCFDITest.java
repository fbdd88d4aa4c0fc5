/*
 * Sets a test issuer on the shared issuer singleton and renders two authorized invoices into a PDF
 * and an XLS report through the report singleton. The PDF is checked only by its %PDF header. The
 * XLS is read back with Apache POI, and its extracted text must contain the issuer's name, its
 * RFC, its postal code after "CP.", a client name and a UUID. A separate test formats a
 * millisecond timestamp given as a string.
 */
package servicios.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dominio.Invoice;
import dominio.Issuer;
import dominio.IssuerSingleton;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.extractor.ExcelExtractor;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class ReporteCFDITest {

	/**
	 * Serie is A; folio, ERP folio and UUID all come from the id, so factura(2, ...) gives UUID-2.
	 */
	private static Invoice factura(int id, String cliente) {
		Invoice invoice = new Invoice();
		invoice.setId(id);
		invoice.setSerie("A");
		invoice.setFolio(String.valueOf(id));
		invoice.setFolioErp("ERP-" + id);
		invoice.setDate(new Date());
		invoice.setState("AUTORIZADA");
		invoice.setUuid("UUID-" + id);
		invoice.setClientName(cliente);
		invoice.setImporte(new BigDecimal("1160.50"));
		return invoice;
	}

	/** Two invoices into a PDF and an XLS with the issuer header. */
	@Test
	public void relacionEnPdfYExcel() throws Exception {
		Issuer issuer = new Issuer();
		issuer.setName("Emisor de Prueba");
		issuer.setRfc("EPR010101AA1");
		issuer.setStreet("Reforma");
		issuer.setPostal_code("06600");
		IssuerSingleton.INSTANCE.setIssuer(issuer);
		List<Invoice> facturas = Arrays.asList(factura(1, "Cliente Uno"), factura(2, "Cliente Dos"));
		File pdf = File.createTempFile("relacion", ".pdf");
		File xls = File.createTempFile("relacion", ".xls");
		pdf.deleteOnExit();
		xls.deleteOnExit();

		ReporteCFDI.getInstance().generatePdfReport(pdf, facturas);
		ReporteCFDI.getInstance().generateExcelReport(xls, facturas);

		assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "ISO-8859-1"));
		try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(xls))) {
			String text = new ExcelExtractor(book).getText();
			// Each expected string is also the assert message, so a failure names the missing
			// text.
			for (String s : new String[] { "Emisor de Prueba", "EPR010101AA1", "CP. 06600", "Cliente Uno", "UUID-2" })
				assertTrue(s, text.contains(s));
		}
	}

	@Test
	public void formatDate() {
		// 2024-03-05 12:00 UTC: the same day in nearly every time zone
		assertEquals("2024-03-05", ReporteCFDI.formatDate("1709640000000"));
	}
}
