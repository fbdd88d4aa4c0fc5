/*
 * Writes an invoice's stored PDF bytes or XML text to a file and reports success as a boolean
 * instead of throwing. savePdf goes through writeBytes, and saveXml goes through writeText, which
 * encodes as UTF-8. Null data gives false, and any exception, including one raised by the invoice
 * getters, is caught and turned into false. A lazily created single instance loads a compiled
 * Jasper template from the classpath when it is constructed.
 */
package servicios.print;

import dominio.Invoice;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

public class InvoiceFileWriter {
	private static InvoiceFileWriter INSTANCE = null;
	
	private InvoiceFileWriter() {
		new HashMap<String, JasperReport>();
		
		loadTemplate("servicios/recursos/templatePdfCotizacion.jasper");
	}
	
	/**
	 * The null check is repeated under the class lock, so concurrent first calls construct only
	 * one instance.
	 */
	private synchronized static void createInstance() {
		if(INSTANCE == null)
			INSTANCE = new InvoiceFileWriter();
	}
	
	public static InvoiceFileWriter getInstance() {
		if(INSTANCE == null)
			createInstance();
		
		return INSTANCE;
	}
	
	/**
	 * Returns null instead of throwing when the resource cannot be read as a report, so callers
	 * must handle null.
	 */
	private static JasperReport loadTemplate(String path) {
		try {
			return (JasperReport) JRLoader.loadObject(
					InvoiceFileWriter.class.getClassLoader().getResourceAsStream(path));
		} catch (JRException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static boolean savePdf(Invoice invoice, File file) {
		try {
			if(writeBytes(invoice.getPdf(), file))
				return true;
			else 
				return false;
		} catch(Exception e) {
			return false;
		}	
	}
	
	private static boolean writeBytes(byte[] data, File file) {
		if(data == null) return false;
		// Try-with-resources closes the stream whether the write succeeds or fails, and an
		// existing file is truncated and overwritten.
		try (FileOutputStream fileOuputStream = new FileOutputStream(file)) {
			   fileOuputStream.write(data);
			   return true;
		} catch(IOException e) {
			return false;
		}
	}
	
	public static boolean writeText(String data, File file) {
		if(data == null) return false;
		
		try (BufferedWriter out = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(file), "UTF8"))) {
			out.write(data);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean saveXml(Invoice invoice, File file) {
		try {
			return writeText(invoice.getXml(), file);
		} catch (Exception e) {
			return false;
		}
	}
}
