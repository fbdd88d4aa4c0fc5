package com.zenvetec.e2500.ui.handlers;

import dominio.Invoice;
import dominio.factura.FacturaUtils;

import java.io.File;
import java.util.List;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.swt.widgets.DirectoryDialog;

import servicios.print.InvoiceFileWriter;

/**
 * "Guardar en archivos": writes the XML and the PDF of the selected invoices to a chosen folder.
 */
public class ExportarHandler extends FacturaHandler {

	public Object execute(ExecutionEvent event) {
		final List<Invoice> facturas = seleccion();
		DirectoryDialog dialog = new DirectoryDialog(ventana());
		dialog.setText("Guardar en archivos");
		dialog.setMessage("Carpeta donde se guardarán el XML y el PDF");
		final String carpeta = dialog.open();
		if (carpeta != null) {
			com.zenvetec.e2500.task.Tasks.INSTANCE.submit("Guardando archivos", () -> {
				int errores = guardar(facturas, new File(carpeta));
				if (errores > 0)
					error("Guardar en archivos", "No se pudieron escribir " + errores + " archivos.");
			});
		}
		return null;
	}

	/** Writes <name>.xml and <name>.pdf of each showable invoice; returns how many failed. */
	static int guardar(List<Invoice> facturas, File carpeta) {
		int errores = 0;
		for (Invoice factura : facturas) {
			if (FacturaUtils.INSTANCE.esMostrable(factura)) {
				String nombre = nombre(factura);
				if (!InvoiceFileWriter.saveXml(factura, new File(carpeta, nombre + ".xml")))
					errores++;
				if (!InvoiceFileWriter.savePdf(factura, new File(carpeta, nombre + ".pdf")))
					errores++;
			}
		}
		return errores;
	}
}
