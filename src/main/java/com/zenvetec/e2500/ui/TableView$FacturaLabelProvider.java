package com.zenvetec.e2500.ui;

import dominio.Constants;
import dominio.Invoice;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Text and icons for the invoice table. Every element must be an Invoice, or the cast throws
 * ClassCastException.
 */
class TableView$FacturaLabelProvider extends LabelProvider implements ITableLabelProvider {

	public String getColumnText(final Object element, final int columnIndex) {
		Invoice factura = (Invoice) element;
		
		switch(columnIndex) {
			// A null or empty serie hides the folio. For example "A" and "15" give "A - 15", and
			// "A" with no folio gives "A".
			case 2:
				if(factura.getSerie() == null || factura.getSerie().equals("")) {
					return "Sin serie";
				}
				
				else if(factura.getFolio() == null || factura.getFolio().equals("")) {
					return factura.getSerie();
				}
				return (factura.getSerie()) + " - " + (factura.getFolio());
			case 3:
				return factura.getFolioErp();
			case 4:
				return factura.getDateFormatted();
			case 5:
				// The UUID is shown only for authorized or cancelled invoices; every other state
				// shows "NA". getState() must not be null here.
				if(factura.getState().equals(Constants.FACTURA_AUTORIZADA)
						|| factura.getState().equals(Constants.FACTURA_CANCELADA)) {
					return factura.getUuid();
				}
				return "NA";
			case 6:
				return factura.getClientName();
			case 7:
				if (factura.getCategory() != null)
					return factura.getCategory().getName();
				return "";
			case 8:
				return Constants.MONETARY_FORMAT30DOT2.format(factura.getImporte());
			// Columns 0, 1, 9 and any others get empty text; 1 and 9 carry only an icon.
			default:
				break;
		}
		
		return "";
	}

	public Image getColumnImage(final Object element, final int columnIndex) {
		Invoice factura = (Invoice) element;
		
		if(columnIndex == 7) {
			if(factura.getCategory() != null) {
				Image[] iconos = com.allerex.J.CategoryIcons.getInstance().getImages();		
				// The category color is used as an index into iconos. A null, negative or
				// out-of-range color falls back to the image from getNone() instead of throwing.
				if(factura.getCategory().getColor() != null && factura.getCategory().getColor() >= 0 && factura.getCategory().getColor() < iconos.length) {
					return com.allerex.J.CategoryIcons.getInstance().getImages()[factura.getCategory().getColor()];
				}
				return com.allerex.J.CategoryIcons.getInstance().getNone();
			}
		} else if (columnIndex == 1){
			if(factura.getState().equals(Constants.FACTURA_AUTORIZADA))
				return Activator.getDefault().getImageRegistry().get("FacturaAutorizada");
			else if(factura.getState().equals(Constants.FACTURA_ERROR))
				return Activator.getDefault().getImageRegistry().get("FacturaError");
			else if(factura.getState().equals(Constants.FACTURA_GUARDADA))
				return Activator.getDefault().getImageRegistry().get("FacturaBorrador");
			else if(factura.getState().equals(Constants.FACTURA_CANCELADA))
				return Activator.getDefault().getImageRegistry().get("CancelarAction16");
			return Activator.getDefault().getImageRegistry().get("facturaIconoTb");
		} else if (columnIndex == 9) {
			
			// A null value or anything other than "S" shows the red circle.
			if (factura.getEnviado() != null && factura.getEnviado().equals("S")) {
				return Activator.getDefault().getImageRegistry().get("GreenCircle");
			} else {
				return Activator.getDefault().getImageRegistry().get("RedCircle");
			}
		}
		
		return null;
	}

}
