/*
 * A ten-second timer guards the test: if open blocks, it flags the hang and disposes every shell,
 * so the test fails instead of hanging. The status array given to the thread must still hold 0
 * afterwards.
 */
package com.zenvetec.e2500.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import com.zenvetec.e2500.TestSupport;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class ConnectionThreadTest {

	/** The progress dialog waits until the connection thread closes it; one closed first does not wait. */
	@Test
	public void conexionCierraProgreso() throws Exception {
		Display display = TestSupport.init();
		boolean[] colgado = { false };
		Runnable rescate = () -> {
			colgado[0] = true;
			for (Shell shell : display.getShells())
				shell.dispose();
		};
		display.timerExec(10000, rescate);
		com.allerex.F.ProgressDialog progreso = new com.allerex.F.ProgressDialog(null);
		progreso.message = "Conectando a la base de datos";
		int[] status = { 0 };
		new ConnectionThread(status, progreso).start();
		progreso.open();
		com.allerex.F.ProgressDialog cerrado = new com.allerex.F.ProgressDialog(null);
		cerrado.close();
		cerrado.open();
		// A negative time cancels the pending rescue timer, so it cannot fire during later tests.
		display.timerExec(-1, rescate);
		assertFalse(colgado[0]);
		assertArrayEquals(new int[] { 0 }, status);
	}
}
