package com.zenvetec.e2500.ui;

import dominio.Invoice;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/* ContentProvider de la tabla de facturas */

class TableView$FacturaContentProvider implements
		IStructuredContentProvider {

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	@Override
	public void dispose() {
	}

	@Override
	public Object[] getElements(Object inputElement) {
		// The input must be the invoice list given to setInvoices. A fresh array is taken on every
		// refresh.
		return ((com.allerex.D.FilteredList<Invoice>)inputElement).toArray();
	}

}
