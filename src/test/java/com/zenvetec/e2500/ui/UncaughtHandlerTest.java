/*
 * Throws a database exception on a background thread whose uncaught handler is the class under
 * test, then spins the display until the thread ends or ten seconds pass. A timer checks every 50
 * ms for a visible shell titled Error, closes it and stops rescheduling once one is found.
 */
package com.zenvetec.e2500.ui;

import static org.junit.Assert.assertTrue;

import com.zenvetec.e2500.TestSupport;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class UncaughtHandlerTest {

	/** A database error left uncaught on a background thread opens the database-error dialog. */
	@Test
	public void errorDeBaseEnOtroHilo() throws Exception {
		Display display = TestSupport.init();
		boolean[] abierto = { false };
		Runnable cerrar = new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if (shell.isVisible() && "Error".equals(shell.getText())) {
						abierto[0] = true;
						shell.close();
					}
				}
				if (!abierto[0])
					display.timerExec(50, this);
			}
		};
		display.timerExec(50, cerrar);
		Thread hilo = new Thread(() -> {
			throw new com.allerex.h.DatabaseException(new java.sql.SQLException("sin conexión"));
		});
		hilo.setUncaughtExceptionHandler(new UncaughtHandler());
		hilo.start();
		long fin = System.currentTimeMillis() + 10000;
		while (hilo.isAlive() && System.currentTimeMillis() < fin)
			TestSupport.spin(50);
		// Cancels the checking timer in case no dialog ever appeared.
		display.timerExec(-1, cerrar);
		assertTrue(abierto[0]);
	}
}
