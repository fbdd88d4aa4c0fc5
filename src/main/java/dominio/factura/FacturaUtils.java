package dominio.factura;

import dominio.Constants;
import dominio.Invoice;

/**
 * Reglas de lo que se puede hacer con una factura según su estado.
 */
public enum FacturaUtils {

	INSTANCE;

	/** Solo las facturas timbradas (autorizadas o canceladas) tienen XML y PDF. */
	public boolean esMostrable(Invoice invoice) {
		return Constants.FACTURA_AUTORIZADA.equals(invoice.getState())
				|| Constants.FACTURA_CANCELADA.equals(invoice.getState());
	}

	/** La información de una factura es la de su timbrado: sin UUID no hay nada que mostrar. */
	public boolean tieneInformacion(Invoice invoice) {
		return invoice.getUuid() != null && !invoice.getUuid().isEmpty();
	}

	public boolean esCancelable(Invoice invoice) {
		return Constants.FACTURA_AUTORIZADA.equals(invoice.getState());
	}
}
