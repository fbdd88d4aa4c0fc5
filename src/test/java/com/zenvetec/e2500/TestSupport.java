package com.zenvetec.e2500;

import com.zenvetec.e2500.ui.Activator;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.eclipse.swt.widgets.Display;
import org.h2.tools.RunScript;

/**
 * Shared set-up for the tests: one H2 database in memory (MSSQLServer mode) with the schema and
 * the sample data of stubs/datos, settings that point at it and at this machine, the display and
 * the plug-in's registries.
 */
public final class TestSupport {

	public static final int LICENCIAS_PORT = 18089;
	public static final int SMTP_PORT = 12525;

	private static boolean loaded;

	private TestSupport() {
	}

	/** Loads the database once for the whole run and returns the display. */
	public static synchronized Display init() throws Exception {
		Display display = Display.getDefault();
		if (Activator.getDefault() == null) {
			new Activator();
		}
		if (!loaded) {
			File settings = File.createTempFile("e3000", ".properties");
			settings.deleteOnExit();
			try (FileWriter out = new FileWriter(settings)) {
				out.write("db.url=jdbc:h2:mem:e3000;MODE=MSSQLServer;DB_CLOSE_DELAY=-1\ndb.usuario=sa\ndb.password=\n"
						+ "licencias.url=http://localhost:" + LICENCIAS_PORT + "/licencias\n"
						+ "smtp.host=localhost\nsmtp.port=" + SMTP_PORT + "\nsmtp.remitente=facturacion@localhost\n");
			}
			System.setProperty("e3000.settings", settings.getAbsolutePath());
			try (Reader schema = new InputStreamReader(
					TestSupport.class.getClassLoader().getResourceAsStream("esquema.sql"), StandardCharsets.UTF_8)) {
				RunScript.execute(com.allerex.h.Database.getConnection(), schema);
			}
			for (String script : new String[] { "usuarios.sql", "muestra.sql" }) {
				try (Reader data = new java.io.FileReader("stubs/datos/" + script, StandardCharsets.UTF_8)) {
					RunScript.execute(com.allerex.h.Database.getConnection(), data);
				}
			}
			loaded = true;
		}
		return display;
	}

	/** Runs the display's event loop for a while, so posted and timed work gets done. */
	public static void spin(long millis) {
		Display display = Display.getDefault();
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				display.timerExec(20, () -> { });
				display.sleep();
			}
		}
	}
}
