package servicios;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Reports unhandled errors to the application log (the logger Application sends to e3000.log). */
public enum ErrorLog {

	INSTANCE;

	public void log(Throwable error) {
		Logger.getLogger("com.edifactmx.e3000").log(Level.SEVERE, error.toString(), error);
	}
}
