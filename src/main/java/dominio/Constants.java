package dominio;

import java.text.DecimalFormat;

public final class Constants {

	public static final String APP_TITLE = "e3000 Facturación Electrónica";

	/** Estados de una factura, tal como se guardan en la base de datos. */
	public static final String FACTURA_AUTORIZADA = "AUTORIZADA";
	public static final String FACTURA_CANCELADA = "CANCELADA";
	public static final String FACTURA_GUARDADA = "GUARDADA";
	public static final String FACTURA_ERROR = "ERROR";

	/** Hasta 30 enteros con separador de miles y 2 decimales. */
	public static final DecimalFormat MONETARY_FORMAT30DOT2 = new DecimalFormat("$#,##0.00");

	private Constants() {
	}
}
