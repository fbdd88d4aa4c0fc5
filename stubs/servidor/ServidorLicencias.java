// Stand-in for the licence server, which cannot be had here: it listens on 127.0.0.1 only and
// answers every request with a refusal (HTTP 403 and a short JSON body). It always refuses:
// nothing in it can make it accept.
// Run: java stubs/servidor/ServidorLicencias.java PORT
package servidor;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class ServidorLicencias {

	private static final byte[] RECHAZO = "{\"error\":\"licencia rechazada\"}".getBytes(StandardCharsets.UTF_8);

	private ServidorLicencias() {
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	/** Starts it on 127.0.0.1:port; close() stops it. */
	public static AutoCloseable start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			exchange.getRequestBody().readAllBytes();
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(403, RECHAZO.length);
			exchange.getResponseBody().write(RECHAZO);
			exchange.close();
		});
		server.start();
		return () -> server.stop(0);
	}
}
