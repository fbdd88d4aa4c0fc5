/*
 * Command handler that shows the first selected invoice's data in an information dialog; with
 * nothing selected it does nothing.
 */
package com.zenvetec.e2500.ui.handlers;

import dominio.Invoice;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * "Información": the data of the first selected invoice.
 */
public class InformacionHandler extends FacturaHandler {

	public Object execute(ExecutionEvent event) {
		Invoice factura = primera();
		if (factura != null)
			mensaje(MessageDialog.INFORMATION, "Información", datos(factura));
		return null;
	}
}
