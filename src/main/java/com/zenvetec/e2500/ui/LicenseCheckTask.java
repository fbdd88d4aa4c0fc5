package com.zenvetec.e2500.ui;

import dominio.IssuerSingleton;

import java.util.TimerTask;

import org.eclipse.swt.widgets.Display;

/**
 * Exceptions are only printed, because an exception escaping run() would cancel the Timer and stop
 * later checks.
 */
final class LicenseCheckTask extends TimerTask {

	@Override
	public final void run() {		
		try {
			String mia = com.allerex.b.c.a(IssuerSingleton.INSTANCE.getIssuer().getRfc());
			String vigente = com.allerex.i.f.b(com.allerex.i.f.p);
			
			// Stores the issuer's license; when it is no longer valid the user is warned and the application restarts
			if (com.allerex.b.c.a(mia, IssuerSingleton.INSTANCE.getIssuer().getRfc())){
				
				// Writes the stored value only when it differs, so a valid license is not
				// rewritten on every run.
				if (!vigente.equals(mia)){
					com.allerex.i.f.b(com.allerex.i.f.p, mia, "Licencia de activación");
				}

			}  else {
				// The value is stored even when invalid, before the warning and restart.
				com.allerex.i.f.b(com.allerex.i.f.p, mia, "Licencia de activación");
				Display.getDefault().syncExec(new LicenseExpiredRunnable());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
