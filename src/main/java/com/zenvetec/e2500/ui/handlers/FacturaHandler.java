package com.zenvetec.e2500.ui.handlers;

import com.zenvetec.e2500.ui.TableView;

import dominio.Constants;
import dominio.Invoice;

import java.util.List;
import java.util.Objects;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * What the invoice table's commands share: the selected invoices, their name and their data.
 */
public abstract class FacturaHandler extends AbstractHandler {

	@SuppressWarnings("unchecked")
	static List<Invoice> seleccion() {
		return ((IStructuredSelection) TableView.getInstance().getTableViewer().getSelection()).toList();
	}

	/** The first selected invoice, or null (a reload clears the selection but not the buttons). */
	static Invoice primera() {
		List<Invoice> facturas = seleccion();
		return facturas.isEmpty() ? null : facturas.get(0);
	}

	/** The main window, parent of the commands' dialogs. */
	static Shell ventana() {
		return TableView.getInstance().getSite().getShell();
	}

	/** Serie-folio, or serie-folio ERP when it has no folio: names its files and windows. */
	public static String nombre(Invoice factura) {
		String serie = Objects.toString(factura.getSerie(), "");
		String folio = Objects.toString(factura.getFolio(), "");
		return (serie.isEmpty() ? "" : serie + "-") + (folio.isEmpty() ? factura.getFolioErp() : folio);
	}

	/** The invoice's data, one per line. */
	public static String datos(Invoice factura) {
		return "Serie - Folio: " + nombre(factura)
				+ "\nFolio ERP: " + factura.getFolioErp()
				+ "\nFecha: " + factura.getDateFormatted()
				+ "\nEstado: " + factura.getState()
				+ "\nUUID: " + Objects.toString(factura.getUuid(), "")
				+ "\nCliente: " + factura.getClientName()
				+ "\nImporte: " + Constants.MONETARY_FORMAT30DOT2.format(factura.getImporte())
				+ "\nEnviado: " + ("S".equals(factura.getEnviado()) ? "Sí" : "No");
	}

	/** Shows an error from a background task on the UI thread. */
	static void error(String titulo, String mensaje) {
		Display.getDefault().asyncExec(() -> mensaje(MessageDialog.ERROR, titulo, mensaje));
	}

	/** A message on the main window with the button in Spanish. */
	static void mensaje(int tipo, String titulo, String mensaje) {
		new MessageDialog(ventana(), titulo, null, mensaje, tipo, 0, "Aceptar").open();
	}
}
