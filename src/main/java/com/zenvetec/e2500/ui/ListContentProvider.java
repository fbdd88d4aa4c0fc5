package com.zenvetec.e2500.ui;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

final class ListContentProvider implements IStructuredContentProvider {

	public final void inputChanged(final Viewer v, final Object oldInput, 
			final Object newInput) {
	}
	
	public final void dispose() {
	}
	
	/**
	 * The input must be a com.allerex.D.FilteredList, whose toArray() gives the rows; any other input throws
	 * ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public final Object[] getElements(final Object parent) {
		com.allerex.D.FilteredList lista = (com.allerex.D.FilteredList) parent;
		return lista.toArray();
		
	}
}
