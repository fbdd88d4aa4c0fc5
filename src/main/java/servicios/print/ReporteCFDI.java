/*
 * Builds a listing report of a collection of invoices as a PDF or XLS file, using compiled Jasper
 * templates that are loaded from the classpath on first use and kept in the shared instance. Both
 * generate methods fill the same header parameters from the issuer singleton: name, RFC, a
 * two-part address built from whichever fields are non-null, and an empty report date. Each
 * invoice in the collection becomes one bean row. A JRException from filling or exporting reaches
 * the caller, while a failure to load a template is only printed.
 */
package servicios.print;

import dominio.Invoice;
import dominio.Issuer;
import dominio.IssuerSingleton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.util.JRLoader;

public class ReporteCFDI {
	private static ReporteCFDI INSTANCE = null;
	/**
	 * Set lazily by compileExcelTemplate; it stays null if loading failed, so the next report call
	 * tries again.
	 */
	private JasperReport excel_template = null;
	private JasperReport pdf_template = null;
	
	/**
	 * Deserializes an already compiled .jasper resource rather than compiling source, and the
	 * early return makes repeated calls cheap.
	 */
	private void compileExcelTemplate() {
		if(excel_template != null) return;
		
		try {
			excel_template = (JasperReport) JRLoader.loadObject(
					InvoiceFileWriter.class.getClassLoader().getResourceAsStream("servicios/recursos/RelacionFacturasExcel.jasper"));
		} catch (JRException e) {
			e.printStackTrace();
		}
	}
	
	private void compilePdfTemplate() {
		if(pdf_template != null) return;
		
		try {
			pdf_template = (JasperReport) JRLoader.loadObject(
					InvoiceFileWriter.class.getClassLoader().getResourceAsStream("servicios/recursos/RelacionFacturasPDF.jasper"));
		} catch (JRException e) {
			e.printStackTrace();
		}
	}
	
	private ReporteCFDI () {}
	
	synchronized private static void createInstance() {
		if(INSTANCE == null) {
			INSTANCE = new ReporteCFDI();
		}
	}
	
	public static ReporteCFDI getInstance() {
		if(INSTANCE == null) 
			createInstance();
		
		return INSTANCE;
	}

	/**
	 * Treats the string as epoch milliseconds and formats it in the JVM's default time zone; "0"
	 * gives "1970-01-01" at UTC but "1969-12-31" west of UTC, and null or non-numeric input throws
	 * NumberFormatException.
	 */
	public static String formatDate(String timestamp_) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(Long.parseLong(timestamp_));
		return format.format(calendar.getTime());
	}
	
	public void generatePdfReport(File file, Collection<Invoice> data) throws JRException {
		// Must run before filling, because pdf_template is null until it has been loaded.
		compilePdfTemplate();
		Map<String, Object> parameters = new HashMap<String, Object>();			
			
		Issuer issuer = IssuerSingleton.INSTANCE.getIssuer();
		
		parameters.put("nombre_contribuyente", issuer.getName());
		parameters.put("rfc_contribuyente", issuer.getRfc());
		
		// Joins street, exterior number, interior number and suburb with single spaces and skips
		// nulls: "Reforma", "10", null, "Centro" gives "Reforma 10 Centro". A null street with a
		// non-null number leaves a leading space.
		String direccion = "";
		if(issuer.getStreet() != null)
			direccion += issuer.getStreet();
		if(issuer.getExtNumber() != null)
			direccion += ' ' + issuer.getExtNumber();
		if(issuer.getIntNumber() != null)
			direccion += ' ' + issuer.getIntNumber();
		if(issuer.getSuburb() != null)
			direccion += ' ' + issuer.getSuburb();
		
		String direccion_segunda_parte = "";
		// Postal code "06000", a null municipality and state "CDMX" give "CP. 06000 CDMX"; a null
		// postal code leaves the text starting with a space.
		if(issuer.getPostal_code() != null)
			direccion_segunda_parte += "CP. "+issuer.getPostal_code();
		if(issuer.getMunicipality() != null)
			direccion_segunda_parte +=  ' ' + issuer.getMunicipality();
		if(issuer.getState() != null)
			direccion_segunda_parte +=  ' ' + issuer.getState();
		if(issuer.getCountry() != null)
			direccion_segunda_parte += ' ' + issuer.getCountry();
		
		parameters.put("direccion_emisor_2", direccion_segunda_parte);
		parameters.put("direccion_emisor", direccion);
		// The template always receives an empty string for the report date.
		parameters.put("fecha_reporte", "");
		
		// Each element of data is one detail row whose fields the template reads through bean
		// getters, so an empty collection gives a report with no detail rows.
		JRDataSource ds = new JRBeanCollectionDataSource(data);	
		
		JasperPrint jp = JasperFillManager.fillReport(pdf_template, parameters, ds);
		
		JasperExportManager.exportReportToPdfFile(jp, file.getAbsolutePath());
	}
	
	/**
	 * Uses the same header parameters as generatePdfReport, but with the Excel template and the
	 * XLS exporter instead of the PDF export call.
	 */
	public void generateExcelReport(File file, Collection<Invoice> data) throws JRException {
		compileExcelTemplate();
		
		Map<String, Object> parameters = new HashMap<String, Object>();
			
		Issuer issuer = IssuerSingleton.INSTANCE.getIssuer();
		
		parameters.put("nombre_contribuyente", issuer.getName());
		parameters.put("rfc_contribuyente", issuer.getRfc());
		
		String direccion = "";
		if(issuer.getStreet() != null)
			direccion += issuer.getStreet();
		if(issuer.getExtNumber() != null)
			direccion += ' ' + issuer.getExtNumber();
		if(issuer.getIntNumber() != null)
			direccion += ' ' + issuer.getIntNumber();
		if(issuer.getSuburb() != null)
			direccion += ' ' + issuer.getSuburb();
		
		String direccion_segunda_parte = "";
		if(issuer.getPostal_code() != null)
			direccion_segunda_parte += "CP. "+issuer.getPostal_code();
		if(issuer.getMunicipality() != null)
			direccion_segunda_parte +=  ' ' + issuer.getMunicipality();
		if(issuer.getState() != null)
			direccion_segunda_parte +=  ' ' + issuer.getState();
		if(issuer.getCountry() != null)
			direccion_segunda_parte += ' ' + issuer.getCountry();
		
		parameters.put("direccion_emisor_2", direccion_segunda_parte);
		parameters.put("direccion_emisor", direccion);
		parameters.put("fecha_reporte", "");
		
		JRDataSource ds = new JRBeanCollectionDataSource(data);
		
		/* Generación del excel */
		JasperPrint jp = JasperFillManager.fillReport(excel_template, parameters, ds);
		JRXlsExporter exporter = new JRXlsExporter();
		
		// The exporter needs both the filled print and the target file set before exportReport
		// writes the workbook.
		exporter.setParameter(JRExporterParameter.JASPER_PRINT, jp);	
		exporter.setParameter(JRExporterParameter.OUTPUT_FILE, file);
		exporter.exportReport();
	}
}
