/*
 * Stand-in for the servers the app reads and that can't be reached here: the published Google Sheets
 * (CSV and HTML) and the circulars page. A small HTTP server that serves the files a run gives it,
 * laid out as <root>/<host>/<path> (the query string is ignored), so that the app's own URLs, once the
 * run routes those hosts to this server, read the run's data. Anything missing answers 404.
 *
 * Standalone: java stubs/localserver/StubServer.java <root-dir> [port]
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class StubServer {
    private final HttpServer server;
    private final Path root;

    public StubServer(Path root, int port) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The first path segment names the host the request was meant for. */
    private void serve(HttpExchange exchange) throws IOException {
        Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        byte[] body;
        int status;
        String type = "text/plain; charset=utf-8";
        if (file.startsWith(root) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
            status = 200;
            String start = new String(body, 0, Math.min(body.length, 64), StandardCharsets.UTF_8).trim();
            type = start.startsWith("<") ? "text/html; charset=utf-8" : "text/csv; charset=utf-8";
        } else {
            body = ("Not found: " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubs/localserver/StubServer.java <root-dir> [port]");
            System.exit(2);
        }
        StubServer server = new StubServer(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("serving " + server.root + " on http://127.0.0.1:" + server.port() + "/<host>/<path>");
    }
}
