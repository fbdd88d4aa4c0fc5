package com.zenvetec.e2500.task;

import com.zenvetec.e2500.ui.StatusPanel;

import dominio.Certificado;

import java.text.SimpleDateFormat;

import org.eclipse.swt.widgets.Display;

/**
 * The status panel the tasks report to.
 */
public final class TaskStatus {

	private volatile StatusPanel panel;

	private Display display;

	/** Registers the window's status panel and shows when the issuer's certificate expires. */
	public void setStatusPanel(final StatusPanel panel) {
		this.display = panel.getDisplay();
		this.panel = panel;
		Certificado certificado = com.allerex.i.b.INSTANCE.a();
		if (certificado != null) {
			try {
				panel.setCertificado(new SimpleDateFormat("dd/MM/yyyy")
						.format(com.allerex.C.c.a(certificado.getCertificado()).getNotAfter()));
			} catch (com.allerex.C.d e) {
				servicios.ErrorLog.INSTANCE.log(e);
			}
		}
	}

	/** Shows the pending count on the UI thread; a null estado keeps the state text. */
	void show(final int pending, final String estado) {
		final StatusPanel panel = this.panel;
		if (panel != null) {
			display.asyncExec(() -> {
				if (!panel.isDisposed()) {
					panel.setPendingTasks(pending);
					panel.setLoading(pending > 0);
					if (estado != null) {
						panel.setEstado(estado);
					}
				}
			});
		}
	}
}
