/*
 * Shows the failed-database-connection message on the UI thread, run through syncExec by
 * ConnectionThread when the connection attempt throws. Null is passed where LicenseExpiredRunnable
 * passes the active shell.
 */
package com.zenvetec.e2500.ui;

final class ConnectionErrorRunnable implements Runnable {

	@Override
	public final void run() {
		
		com.allerex.F.t dialog = new com.allerex.F.t(null);
		dialog.setTitle("Conexión a la base de datos");
		dialog.setMessage("No se logro establecer conexión a la base de datos\n" +
				"revise sus propiedades  TCP/IP de su instalación SQLSERVER\n y que se encuentre iniciado el servicio SQL Server Browser.");					
		dialog.open();
	}
}
