/*
 * Part of the stand-ins in this folder (PlatformServer, PaymentGateway): the JDK HTTP server each of
 * them runs on the host of its address setting, on a given port (0 = a free one).
 */
package standin;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

abstract class StandInServer implements HttpHandler {
	private final HttpServer server;
	private final String host;

	StandInServer(String setting, String defaultUrl, int port) throws IOException {
		host = URI.create(System.getProperty(setting, defaultUrl)).getHost();
		server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext("/", this);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getUrl() {
		return "http://" + host + ":" + getPort() + "/";
	}

	/** For a main: the port in args[0], else the one of the setting's address, else the default's. */
	static int port(String[] args, String setting, String defaultUrl) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(System.getProperty(setting, defaultUrl)).getPort();
		return port < 0 ? URI.create(defaultUrl).getPort() : port;
	}
}
