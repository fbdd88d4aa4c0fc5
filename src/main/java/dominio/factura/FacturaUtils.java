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

	/** Un borrador guardado todavía no tiene datos de timbrado que mostrar. */
	public boolean tieneInformacion(Invoice invoice) {
		return invoice.getState() != null && !Constants.FACTURA_GUARDADA.equals(invoice.getState());
	}

	public boolean esCancelable(Invoice invoice) {
		return Constants.FACTURA_AUTORIZADA.equals(invoice.getState());
	}
}
