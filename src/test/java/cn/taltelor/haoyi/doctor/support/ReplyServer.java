/*
 * Runs a local HTTP server that answers every path with status 200 and the current reply text, and
 * keeps the method, the URI, the headers and the body of the last request it received. A test sets
 * reply, points a client at url(path) and then reads those fields.
 */
package cn.taltelor.haoyi.doctor.support;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * A local HTTP server for network-layer tests: answers every request with the body it is given and
 * records the last request as it arrived.
 */
public class ReplyServer {
    /**
     * Bound to port 0, which makes the system pick a free port; url reads the chosen port back.
     */
    private final HttpServer server;
    /**
     * volatile because the handler thread writes and reads these fields while the test thread
     * reads and sets them.
     */
    public volatile String reply = "{}";
    public volatile String method;
    public volatile String path;
    public volatile String body;
    /**
     * Case-insensitive keys; only the first value of a repeated header is kept.
     */
    public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public ReplyServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().toString();
            headers.clear();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k, v.get(0)));
            body = read(exchange.getRequestBody());
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        // Reads until the stream reports no more bytes.
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    public void stop() {
        server.stop(0);
    }
}
