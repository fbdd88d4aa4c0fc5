package com.zenvetec.e2500.ui;

import dominio.Client;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;

class TableClientes$5
	extends ViewerComparator {
/**
 * Case-sensitive String order, so uppercase names sort before lowercase ones.
 */
public int compare(Viewer viewer, Object e1, Object e2) {

	Client w1 = (Client) e1;
	Client w2 = (Client) e2;
	return w1.getName().compareTo(w2.getName());
};
}
