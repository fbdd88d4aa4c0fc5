/*
 * Drives the workbench. Each window's title is built from the app title, the current user's name
 * and profile, and the issuer's RFC. The window opens in com.zenvetec.e2500.perspective, and
 * exceptions from the event loop are sorted. After startup the window is held at a 1024x768
 * minimum and maximized, and a PerspectiveListener is attached.
 */
package com.zenvetec.e2500.ui;

import dominio.Constants;
import dominio.IssuerSingleton;
import dominio.UsuarioSingleton;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public final class AppWorkbenchAdvisor extends WorkbenchAdvisor {
	
	@Override
	public final WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(
			final IWorkbenchWindowConfigurer configurer) {	    	    
	    // The title is read when the window advisor is created, so UsuarioSingleton and
	    // IssuerSingleton must already hold a user and an issuer at that point.
	    configurer.setTitle(Constants.APP_TITLE+"  Usuario:" + UsuarioSingleton.INSTANCE.getUsuario().getNombre() + " (" + UsuarioSingleton.INSTANCE.getUsuario().getPerfil() + ")  Activado para:" + IssuerSingleton.INSTANCE.getIssuer().getRfc());	    	    
	    return new AppWindowAdvisor(configurer);
	}

	@Override
	public final void eventLoopException(final Throwable exception) {
		// A DatabaseException, thrown directly or as the immediate cause, opens a dialog and is
		// not logged. Any other exception is printed and logged. UncaughtHandler uses the same
		// rule.
		if(exception instanceof com.allerex.h.DatabaseException || (exception.getCause() instanceof com.allerex.h.DatabaseException)) {
			com.allerex.O.ErrorDialog dialog = new com.allerex.O.ErrorDialog(Display.getDefault().getActiveShell());
			dialog.open();
		} else {
			exception.printStackTrace();
			servicios.ErrorLog.INSTANCE.log(exception);
		}
	}

	@Override
	public final String getInitialWindowPerspectiveId() {
		return "com.zenvetec.e2500.perspective";
	}
	
	@Override
	public final void postStartup() {
		IWorkbenchWindow w = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// The minimum equals the initial size set in preWindowOpen, so the window cannot be shrunk
		// below 1024x768.
		w.getShell().setMinimumSize(1024, 768);
		w.getShell().setMaximized(true);
	    
		
		w.addPerspectiveListener(new PerspectiveListener());
		
	}
}
