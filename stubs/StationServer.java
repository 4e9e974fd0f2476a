// Stand-in for the station's web servers (src.tvstation.example, sns.tvstation.example), which can't be reached here.
// Run from the project's folder: java stubs/StationServer.java PORT. It listens on 127.0.0.1:PORT and, as the app's HTTP proxy
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), serves the files under stubs/station/ by the request's path.
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StationServer {
	public static void main(String[] args) throws Exception {
		File root = new File("stubs/station");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			File file = new File(root, exchange.getRequestURI().getPath());
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.sendResponseHeaders(200, file.length());
				try (OutputStream out = exchange.getResponseBody()) {
					Files.copy(file.toPath(), out);
				}
			}
			exchange.close();
		});
		server.start();
		System.out.println("StationServer on 127.0.0.1:" + args[0] + ", serving " + root);
	}
}
