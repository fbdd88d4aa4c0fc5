/*
 * Attaches a collecting handler to the application logger, logs one exception through the shared
 * error log, and checks that exactly one SEVERE record arrives carrying that same exception. The
 * handler is removed in finally, so it collects nothing in later tests.
 */
package servicios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class BitacoraTest {

	/** An unhandled error reaches the application logger as SEVERE, with its stack trace. */
	@Test
	public void registraError() {
		Logger logger = Logger.getLogger("com.edifactmx.e3000");
		List<LogRecord> records = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				records.add(record);
			}

			public void flush() {
			}

			public void close() {
			}
		};
		logger.addHandler(handler);
		try {
			RuntimeException error = new IllegalStateException("falla");
			ErrorLog.INSTANCE.log(error);
			assertEquals(1, records.size());
			assertEquals(Level.SEVERE, records.get(0).getLevel());
			assertSame(error, records.get(0).getThrown());
		} finally {
			logger.removeHandler(handler);
		}
	}
}
