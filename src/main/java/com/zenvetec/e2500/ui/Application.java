/*
 * Runs the desktop application's startup and shutdown. start creates the SWT display, may ask for
 * a relaunch with a clean configuration, then runs _configure and opens the workbench only when
 * that returns 0. _configure goes step by step through locale, single-instance lock, log file,
 * database connection, login, issuer choice, certificate and license checks, and opens a
 * configuration wizard when there is no issuer or certificate. Steps that stop startup return a
 * nonzero status. start maps NEEDS_RESTART to EXIT_RESTART and every other nonzero code to
 * EXIT_OK, and disposes the display on every path; stop closes a running workbench on its display
 * thread.
 */
package com.zenvetec.e2500.ui;

import dominio.Certificado;
import dominio.Issuer;
import dominio.IssuerSingleton;
import dominio.UsuarioSingleton;

import it.sauronsoftware.junique.AlreadyLockedException;
import it.sauronsoftware.junique.JUnique;

import java.io.IOException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * This class controls all aspects of the application's execution
 */
public class Application implements IApplication {

	public static final String LOGGER_NAME = "com.edifactmx.e3000";

	/**
	 * Used both to take the lock and to message the instance that already holds it, so a second
	 * launch can reach the first only while this value stays the same.
	 */
	public static final String APPLICATION_LOCK_ID = "com.zenvetec.e3000";

	/**
	 * Status codes from _configure, where 0 means go on to the workbench; start turns
	 * NEEDS_RESTART into EXIT_RESTART and any other nonzero code into EXIT_OK, so none reaches the
	 * platform as an error.
	 */
	private static final int NEEDS_RESTART = -1;
	private static final int NO_FINISH_WIZARD = 1;
	private static final int NEEDED_UPDATE_BUT_CANCELED = 2;
	private static final int UNKNOW_DATABASE_VERSION = 3;
	static final int CANT_CONNECT_TO_DB = 4;
	private static final int DID_NOT_LOGIN = 5;
	private static final int NOT_ACTIVE = 6;
	private static final int NO_ISSUER_SELECTED = 7;

	private Logger logger;

	public Object start(IApplicationContext context) {
		Object result = IApplication.EXIT_OK;
		// Created before the try so the finally can dispose it on every exit path, including the
		// early relaunch.
		Display display = PlatformUI.createDisplay();
		try {
			Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler());
			
			// When this returns true, startup stops before the lock or the database are touched:
			// the "-clean" exit data is set and EXIT_RELAUNCH asks the launcher to restart with
			// it.
			if (com.allerex.b.c.a_5()) {
				System.setProperty("eclipse.exitdata", "-clean");
				return IApplication.EXIT_RELAUNCH;
			}

			int configResult = _configure(display);
			if (configResult != 0) {
				if (NEEDS_RESTART == configResult) {
					result = IApplication.EXIT_RESTART;
				} else {
					result = IApplication.EXIT_OK;
				}
			} else
				try {
					AppWorkbenchAdvisor windowFactory = new AppWorkbenchAdvisor();
					int returnCode = PlatformUI.createAndRunWorkbench(display,
							windowFactory);
					// Only a workbench restart request is passed on; every other return code ends
					// the application normally.
					result = returnCode == PlatformUI.RETURN_RESTART ? IApplication.EXIT_RESTART
							: IApplication.EXIT_OK;
				} catch (Throwable t) {
					// The error dialog is opened with no parent shell, then the throwable is
					// rethrown so it still reaches the platform after the finally disposes the
					// display.
					new com.allerex.O.ErrorDialog(null).open();
					throw t;
				}

		} finally {
			display.dispose();
		}

		return result;
	}

	/**
	 * Sets up all application resources if necessary and returns a status
	 * code
	 * 
	 * @param display
	 *            the application display
	 * @return an integer with the status (see static fields on the top of this
	 *         file)
	 */
	private int _configure(Display display) {
		int result = 0;
		_setDefaultLocale();

		// Permitir que solamente funcione una instacia del Application
		try {
			// If another instance holds the lock, result becomes 1 and that instance is asked to
			// come to the front; _configure then skips everything else and returns 1, which start
			// treats as a normal exit.
			JUnique.acquireLock(APPLICATION_LOCK_ID, new com.allerex.v.SingleInstanceHandler());
		} catch (AlreadyLockedException e) {
			result = 1;
			JUnique.sendMessage(APPLICATION_LOCK_ID, "bringToFront");
		}

		// Configurar el logger para toda la aplicacion
		if (result == 0) {
			logger = Logger.getLogger(LOGGER_NAME);

			// Para que lo imprima igual que en la consola
			FileHandler fileHandler;
			try {
				// Opened in append mode, so one log file gathers every run; if it cannot be opened
				// the trace is printed and startup goes on without it.
				fileHandler = new FileHandler("e3000.log", true);
				fileHandler.setFormatter(new SimpleFormatter());
				logger.addHandler(fileHandler);
			} catch (SecurityException e1) {
				fileHandler = null;
				e1.printStackTrace();
			} catch (IOException e1) {
				fileHandler = null;
				e1.printStackTrace();
			}

			// Connectar con la base de datos
			com.allerex.F.ProgressDialog db = new com.allerex.F.ProgressDialog(Display.getDefault()
					.getActiveShell());
			db.message = "Conectando a la base de datos";
			// One-element array lets ConnectionThread report a status; it is read after db.open() returns,
			// and a nonzero value ends startup with that code.
			int[] qResult = new int[1];
			qResult[0] = 0;
			new ConnectionThread(qResult, db).start();
			db.open();
			if (qResult[0] != 0) {
				return qResult[0];
			}

			com.allerex.c.LoginController dbc = new com.allerex.c.LoginController(
					new com.allerex.F.LoginDialog(Display
							.getDefault().getActiveShell()));
			dbc.create();
			dbc.run();

			// A null user after the login dialog means no login took place, which ends startup.
			if (UsuarioSingleton.INSTANCE.getUsuario() == null) {
				return DID_NOT_LOGIN;
			}
			
			List<Issuer> issuers = com.allerex.i.IssuerRepository.findAll();
			// With exactly one issuer it is selected without asking; with several the user picks
			// one; with none the certificate step is skipped and the wizard opens.
			if (issuers.size() == 1) {
				com.allerex.i.IssuerRepository.INSTANCE.select(issuers.get(0).getId().intValue());
			} else if (issuers.size() > 1) {
				com.allerex.c.IssuerChooserController ic = new com.allerex.c.IssuerChooserController(
						new com.allerex.F.IssuerChooserDialog(Display
								.getDefault().getActiveShell()));
				ic.create();
				ic.run();
			}

			if(issuers.size() != 0) {
				// a() returns null both when the selected issuer has no stored certificate and
				// when no issuer is selected, so either case falls through to the wizard.
				Certificado cert = com.allerex.i.b.INSTANCE.a();
				if (cert != null) {
					if (com.allerex.i.b.INSTANCE.a() != null) {
						Certificado certif = com.allerex.i.b.INSTANCE.a();
						try {
							// checkValidity throws for a certificate outside its validity period;
							// each case only shows a warning and startup continues.
							com.allerex.C.c.a(certif.getCertificado()).checkValidity();
						} catch (CertificateExpiredException e) {
							com.allerex.F.t dialog = new com.allerex.F.t(Display
									.getDefault().getActiveShell());
							dialog.setTitle("Validación certificado");
							dialog.setMessage("Su Certificado de Sello Digital ha expirado."); //$NON-NLS-1$
							dialog.open();
						} catch (CertificateNotYetValidException e) {
							com.allerex.F.t dialog = new com.allerex.F.t(Display
									.getDefault().getActiveShell());
							dialog.setTitle("Validación certificado");
							dialog.setMessage("Su Certificado de Sello Digital todavía no se puede utilizar."); //$NON-NLS-1$
							dialog.open();
						} catch (com.allerex.C.d e) {
							e.printStackTrace();
						}
					}

					boolean mustActivate = false;
					// Verificar si necesita ser activado
					boolean mustReactivate = false;
					// Verificar si tiene licencia válida del dispositivo
					String dl = com.allerex.i.f.b(com.allerex.i.f.p);
					// An empty stored value, or one that com.allerex.b.c.a rejects for the
					// selected issuer's RFC, marks the license for reactivation.
					if (dl.isEmpty()) {
						mustReactivate = true;
					} else if (!com.allerex.b.c.a(dl, IssuerSingleton.INSTANCE.getIssuer().getRfc())) {
						mustReactivate = true;
					}

					if (mustReactivate) {
						try {
							// A new value is obtained for the RFC and stored only if it passes the
							// same check; a failed check or any exception leads to the activation
							// dialog instead.
							String lp = com.allerex.b.c.a(IssuerSingleton.INSTANCE.getIssuer().getRfc());
							if (com.allerex.b.c.a(lp, IssuerSingleton.INSTANCE.getIssuer().getRfc())) {
								com.allerex.i.f.b(
										com.allerex.i.f.p, lp, "Licencia para la activación");
							} else {
								mustActivate = true;
							}
						} catch (Exception e) {
							mustActivate = true;
							e.printStackTrace();
						}
					}

					if (mustActivate) {
						com.allerex.e.k activation = new com.allerex.e.k(
								new com.allerex.G.w(null));
						activation.b();
						// If activation does not complete, the status becomes NOT_ACTIVE and
						// startup ends, though the timer below is still scheduled.
						if (!activation.d) {
							result = NOT_ACTIVE;
						}
					}

					// Revisar por actualizacion de licencia cada hora
					Timer timer = new Timer();
					// First check after 60 * 1000 = 60,000 ms, then every 60 * 60 * 1000 =
					// 3,600,000 ms, one hour.
					timer.scheduleAtFixedRate(new LicenseCheckTask(), 60 * 1000,
							60 * 60 * 1000);
					return result;
				}
			}

			// Sin emisor o sin certificado: abrir el asistente de configuración
			com.allerex.s.ConfigurationWizard wizard = new com.allerex.s.ConfigurationWizard();
			// A return other than 0 ends startup with NO_FINISH_WIZARD; finishing the wizard
			// returns NEEDS_RESTART so the application restarts with the new configuration.
			if (new com.allerex.s.ConfigurationWizardDialog(wizard).open() != 0) {
				return NO_FINISH_WIZARD;
			}
			return NEEDS_RESTART;
		}

		return result;
	}

	private void _setDefaultLocale() {
		Locale.setDefault(Locale.forLanguageTag("es-MX"));
	}

	public void stop() {
		if (!PlatformUI.isWorkbenchRunning())
			return;
		final IWorkbench workbench = PlatformUI.getWorkbench();
		final Display display = workbench.getDisplay();
		// syncExec runs the closer on the display's UI thread and waits for it to finish before
		// stop returns.
		display.syncExec(new WorkbenchCloser(display, workbench));
	}
}
