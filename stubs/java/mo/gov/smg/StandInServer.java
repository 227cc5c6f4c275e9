/*
 * Stand-in for the weather bureau's two web servers, xml.smg.gov.mo (the XML feeds) and
 * www.smg.gov.mo (pages and images), which can't be reached here. It serves a data folder laid
 * out by host and path: http://xml.smg.gov.mo/c_forecast.xml is DATA/xml.smg.gov.mo/c_forecast.xml,
 * and whatever is not there is answered 404. It listens on this machine only and is reached as an
 * HTTP proxy, so the app keeps its own URLs: useAsProxy() points the JVM's
 * http.proxyHost and http.proxyPort at it.
 *
 * Run alone: java mo.gov.smg.StandInServer [DATA [PORT]] (DATA defaults to stubs/smg-data).
 */
package mo.gov.smg;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class StandInServer {

	private final File data;
	private final HttpServer server;

	public StandInServer(File data, int port) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::serve);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Sends every plain HTTP request of this JVM to this server. */
	public StandInServer useAsProxy() {
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(port()));
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost()
				: exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		File file = new File(new File(data, host), uri.getPath());
		boolean found = file.isFile();
		byte[] body = found ? Files.readAllBytes(file.toPath()) : ("not found: " + uri).getBytes("UTF-8");
		String name = file.getName().toLowerCase();
		exchange.getResponseHeaders().set("Content-Type", !found ? "text/plain"
				: name.endsWith(".xml") ? "text/xml; charset=utf-8"
				: name.endsWith(".jpg") ? "image/jpeg"
				: name.endsWith(".png") ? "image/png"
				: "text/html; charset=utf-8");
		exchange.sendResponseHeaders(found ? 200 : 404, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		File data = new File(args.length > 0 ? args[0] : "stubs/smg-data");
		StandInServer server = new StandInServer(data, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("Serving " + data + " as xml.smg.gov.mo and www.smg.gov.mo through proxy 127.0.0.1:" + server.port());
	}
}
