package com.zenvetec.e2500.ui.handlers;

import com.allerex.J.XmlPreview;

import dominio.Invoice;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Shell;

/**
 * "Ver Documento": the XML of the first selected invoice in a window of its own.
 */
public class VerCFDIHandler extends FacturaHandler {

	public Object execute(ExecutionEvent event) {
		Invoice factura = primera();
		if (factura != null) {
			Shell shell = new Shell(ventana(), SWT.DIALOG_TRIM | SWT.RESIZE);
			shell.setText("CFDI " + nombre(factura));
			shell.setLayout(new FillLayout());
			new XmlPreview(shell).setText(factura.getXml());
			shell.setSize(700, 600);
			shell.open();
		}
		return null;
	}
}
