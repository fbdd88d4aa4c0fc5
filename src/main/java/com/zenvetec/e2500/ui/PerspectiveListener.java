package com.zenvetec.e2500.ui;

import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PerspectiveAdapter;

public final class PerspectiveListener extends PerspectiveAdapter {
	
	@Override
	public final void perspectiveActivated(final IWorkbenchPage page,
			final IPerspectiveDescriptor perspective) {
		super.perspectiveActivated(page, perspective);
		
		// Each perspective makes exactly one of clients and invoices visible. The flag goes out under
		// "notification_hide_pagination", which StatusPanel listens to. Other perspective ids
		// change nothing.
		if (perspective.getId().equals("com.zenvetec.e2500.perspective")) {
			com.allerex.o.Ribbons.instance.clients.setVisible(false);
			com.allerex.o.Ribbons.instance.invoices.setVisible(true);
			com.allerex.o.Ribbons.instance.invoices.show();
			
			com.allerex.w.EventBus.INSTANCE.post("notification_hide_pagination", true);
		} else if (perspective.getId().equals("com.zenvetec.e2500.perspectiveClientes")) {
			com.allerex.o.Ribbons.instance.clients.setVisible(true);
			com.allerex.o.Ribbons.instance.invoices.setVisible(false);
			com.allerex.o.Ribbons.instance.clients.show();
			
			 com.allerex.w.EventBus.INSTANCE.post("notification_hide_pagination", false);
		}
	}

}
