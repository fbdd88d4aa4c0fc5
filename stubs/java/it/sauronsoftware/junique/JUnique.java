// Stand-in for the JUnique library (not served by any registry), written from its callers.
package it.sauronsoftware.junique;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance per id on this machine: the lock is a file lock in the temporary folder; its holder
 * listens on a loopback port, written in a second file, where other launches send one-line
 * messages and read the handler's one-line answer.
 */
public final class JUnique {

	/** Held locks, kept reachable for the life of the JVM. */
	private static final List<FileLock> LOCKS = new ArrayList<>();

	private JUnique() {
	}

	private static File file(String id, String suffix) {
		return new File(System.getProperty("java.io.tmpdir"), "junique-" + id.replaceAll("[^\\w.-]", "_") + suffix);
	}

	public static synchronized void acquireLock(String id, MessageHandler handler) throws AlreadyLockedException {
		try {
			FileLock lock;
			try {
				lock = FileChannel.open(file(id, ".lock").toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE)
						.tryLock();
			} catch (OverlappingFileLockException e) {
				lock = null;
			}
			if (lock == null)
				throw new AlreadyLockedException(id);
			LOCKS.add(lock);
			ServerSocket server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
			Files.writeString(file(id, ".port").toPath(), String.valueOf(server.getLocalPort()));
			Thread thread = new Thread(() -> serve(server, handler), "JUnique " + id);
			thread.setDaemon(true);
			thread.start();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void serve(ServerSocket server, MessageHandler handler) {
		while (true) {
			try (Socket socket = server.accept()) {
				String message = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))
						.readLine();
				String answer = message == null ? null : handler.handle(message);
				if (answer != null) {
					Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
					out.write(answer + "\n");
					out.flush();
				}
			} catch (IOException e) {
				// that caller went away; keep serving the next
			}
		}
	}

	/** Sends message to the instance holding id; its answer, or null when there is none. */
	public static String sendMessage(String id, String message) {
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(),
				Integer.parseInt(Files.readString(file(id, ".port").toPath()).trim()))) {
			Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			out.write(message + "\n");
			out.flush();
			return new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
		} catch (IOException | NumberFormatException e) {
			return null;
		}
	}
}
