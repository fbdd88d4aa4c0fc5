/*
 * Supplies text and icons for a table of Client rows: columns 2 to 5 show name, RFC, state and
 * country, and column 1 shows an icon. Every other column gets empty text and no image.
 */
package com.zenvetec.e2500.ui;

import dominio.Client;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

final class ClientLabelProvider extends LabelProvider implements ITableLabelProvider {
		
		public final String getColumnText(final Object element, final int columnIndex) {
			// Every row must be a Client; any other element throws ClassCastException.
			Client client = (Client) element;
			
			switch (columnIndex){			
			case 2:
				return client.getName();
			case 3:
				return client.getRfc();
			case 4:
				return client.getState();
			case 5:
				return client.getCountry();
			default:
				break;
			}			
			return "";
		}
		
		public final Image getColumnImage(final Object element, final int columnIndex) {
			if(columnIndex == 1) {
				return Activator.getDefault().getImageRegistry().get("clienteIconoTb");			
			}
			
			return null;
		}
}
