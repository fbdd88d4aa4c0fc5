package com.zenvetec.e2500.ui;

import org.eclipse.swt.widgets.Display;

final class UncaughtHandler implements Thread.UncaughtExceptionHandler {

	@Override
	public final void uncaughtException(final Thread thread,
										final Throwable throwable) {	
		// A DatabaseException, thrown directly or as the immediate cause, opens a dialog instead of
		// being reported. Deeper causes are not checked.
		if(throwable instanceof com.allerex.h.DatabaseException || (throwable.getCause() instanceof com.allerex.h.DatabaseException)) {
			// Uncaught errors come from other threads: the dialog is built on the UI thread.
			Display.getDefault().syncExec(() -> new com.allerex.O.ErrorDialog(Display.getDefault().getActiveShell()).open());
		} else {
			servicios.ErrorLog.INSTANCE.log(throwable);
			throwable.printStackTrace();
		}
	}
}
