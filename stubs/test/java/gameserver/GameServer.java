/*
 * Stand-in for the game's server, which is not part of this build: a small HTTP server on this
 * machine's port 80, named pay.example by the tests' hosts file. It checks logins (over TLS only,
 * on port 443, with the key the build makes), answers the role data the channel SDK wants, and
 * serves an APK for the update.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;

public class GameServer {
	public static final byte[] APK = "an APK for the update".getBytes(StandardCharsets.UTF_8);
	/** The query of each login check. */
	public static final List<Map<String, String>> logins = new CopyOnWriteArrayList<Map<String, String>>();
	/** When the server first saw each player. */
	private static final Map<String, Long> created = new ConcurrentHashMap<String, Long>();
	private static HttpServer server = null;

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		tls.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		tls.createContext("/pay/www/api/nhyd/login.php", exchange -> {
			Map<String, String> query = query(exchange);
			logins.add(query);
			String session = query.get("sess");
			reply(exchange, (session == null || session.isEmpty()) ? "1" : "0");
		});
		tls.start();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/pay/www/api/yijie/sendUserDataUC.php", exchange -> {
			Map<String, String> query = query(exchange);
			long now = System.currentTimeMillis() / 1000;
			long ctime = created.computeIfAbsent(query.get("playerid"), player -> now);
			reply(exchange, "{\"issend\":true,\"ctime\":\"" + ctime + "\",\"servername\":\"S"
					+ query.get("serverid") + "\",\"uptime\":\"" + now + "\"}");
		});
		server.createContext("/update/game.apk", exchange -> reply(exchange, APK));
		server.start();
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : (raw == null) ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					(kv.length < 2) ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		return query;
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		reply(exchange, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
