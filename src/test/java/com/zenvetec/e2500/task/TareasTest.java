/*
 * Selects issuer 1, then points the shared task queue's status reporter at a new status panel,
 * which shows that issuer's certificate expiry in its fourth child label. Children are read by
 * index: 1 is the current task text, 4 is a composite whose first child is the progress bar, and 6
 * is the running-task count.
 */
package com.zenvetec.e2500.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetec.e2500.TestSupport;
import com.zenvetec.e2500.ui.StatusPanel;

import dominio.Issuer;
import dominio.IssuerSingleton;

import java.util.concurrent.CountDownLatch;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class TareasTest {

	/**
	 * The registered panel shows the certificate's expiry, then a task while it runs (a failing
	 * one here), and "Listo" once none is left.
	 */
	@Test
	public void panelDeTareas() throws Exception {
		Shell shell = new Shell(TestSupport.init());
		// The previous issuer is put back once the panel is built, so later tests see the
		// singleton as before; by then the expiry label has already been filled.
		Issuer antes = IssuerSingleton.INSTANCE.getIssuer();
		com.allerex.i.IssuerRepository.INSTANCE.select(1);
		StatusPanel panel = new StatusPanel(shell);
		Tasks.INSTANCE.status.setStatusPanel(panel);
		IssuerSingleton.INSTANCE.setIssuer(antes);
		Control[] c = panel.getChildren();
		assertTrue(((Label) c[3]).getText().matches("2[01]/02/2037"));

		CountDownLatch fin = new CountDownLatch(1);
		// The latch keeps the job running so the in-progress state can be checked; once it is
		// released, the thrown exception takes the job down the failure path.
		Tasks.INSTANCE.submit("Exportando", () -> {
			try {
				fin.await();
			} catch (InterruptedException e) {
			}
			throw new IllegalStateException("prueba");
		});
		TestSupport.spin(200);
		assertEquals("Exportando", ((Label) c[1]).getText());
		assertEquals("1", ((Label) c[6]).getText());
		Control barra = ((Composite) c[4]).getChildren()[0];
		assertTrue(barra.getVisible());

		fin.countDown();
		TestSupport.spin(1500);
		assertEquals("Listo", ((Label) c[1]).getText());
		assertEquals("0", ((Label) c[6]).getText());
		assertFalse(barra.getVisible());
	}
}
