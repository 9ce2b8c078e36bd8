package analytics;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the outside analytics service that Start asks: a small HTTP server on this
 * machine that answers every request with the text it was started with. The string
 * {@code analytic} points the app at it (http://127.0.0.1:8765/).
 * Start it with: java -cp target/classes analytics.AnalyticsServer "answer"
 */
public class AnalyticsServer {

    public static final int PORT = 8765;

    public static HttpServer start(String answer) throws IOException {
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "");
        System.out.println("analytics stand-in on http://127.0.0.1:" + PORT + "/");
    }
}
