// Stand-in for the app's backend: an HTTP server on 127.0.0.1 answering /api/v2/ in the app's {code, msg, data} envelope, and /h5/ web pages.
package cn.taltelor.haoyi.doctor.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    private static final String API = "/api/v2/";
    private static BackendServer shared;

    /** One endpoint: returns the envelope's data, or throws Store.Failure. */
    public interface Handler {
        Object handle(Request request);
    }

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Store store = new Store();
    private final HttpServer server;
    private final ExecutorService executor;

    private BackendServer() throws IOException {
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext(API, this::api);
        server.createContext("/h5/", this::page);
        server.start();
    }

    /** Paths are relative to /api/v2/; a "{name}" segment matches any segment and becomes param(name). */
    private void routes() {
        on("POST", "ih-platuser/user/sendCode", r -> {
            store.sendCode(r.param("mobile"));
            return null;
        });
        on("POST", "ih-platuser/user/login/code", r -> store.loginByCode(r.param("tel"), r.param("code"), r.header("Commons-Session")));
        on("POST", "ih-platuser/user/login/doc/code", r -> store.loginByCode(r.param("tel"), r.param("code"), r.header("Commons-Session")));
        on("POST", "ih-platuser/user/login/pwd", r -> store.loginByPassword(r.param("tel"), r.param("pwd"), r.header("Commons-Session")));
        on("POST", "ih-platuser/user/registration/staff/doctor", r -> store.register(r.param("tel"), r.param("pwd"), r.param("code"), r.header("Commons-Session")));
        on("PUT", "ih-platuser/StaffUser/s/updateStaffPwd", r -> {
            store.resetPassword(r.param("mobile"), r.param("validCode"), r.param("pwd1"), r.param("pwd2"));
            return null;
        });
        on("GET", "ih-chatservice/im/user/tx/{userId}", r -> {
            r.user();
            return store.imSign(r.param("userId"));
        });
        on("POST", "user-ms/push/regXg", r -> {
            store.savePushToken(r.user(), r.param("token"));
            return null;
        });
        on("GET", "ih-journalism/gdoc/get/doctor", r -> store.articles(r.param("type"), r.intParam("currentPage", 1), r.intParam("pageSize", 10)));
        on("POST", "user-ms/menu/get", r -> HomeRoutes.menus(store, r.user()));
        on("GET", "ih-ms/ih/inquiryRec/getRecCountByDate", r -> store.serveCount(r.user(), r.param("date")));
        on("GET", "ih-base/authentication/status/{doctorId}", r -> {
            r.user();
            return store.authStatus(r.param("doctorId"));
        });
        on("GET", "ih-base/authentication/doctor", r -> {
            r.user();
            return store.authInfo(r.param("doctorId"));
        });
        on("GET", "ih-platuser/focus/user/getFans/{uid}", r -> {
            r.user();
            return Collections.singletonMap("count", store.fansCount(r.param("uid")));
        });
        on("GET", "ih-reception/pharmacist/recipes/count/{id}", r -> {
            r.user();
            return store.auditedRecipeCount(r.param("id"));
        });
        MeRoutes.add(this, store);
        HomeRoutes.add(this, store);
        ImRoutes.add(this, store);
        ConsultRoutes.add(this, store);
        VideoRoutes.add(this, store);
        FollowRoutes.add(this, store);
        ServiceRoutes.add(this, store);
        ToolRoutes.add(this, store);
    }

    void on(String method, String pattern, Handler handler) {
        routes.put(method + " " + pattern, handler);
    }

    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One server for the whole JVM, started on first use. */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            shared = start();
        }
        return shared;
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API;
    }

    public String webUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/h5/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void api(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            Request request = new Request(exchange, store);
            Handler handler = match(request);
            if (handler == null) {
                throw Store.fail("no such endpoint: " + request.path);
            }
            Object result = handler.handle(request);
            if (result instanceof Raw) {
                send(exchange, ((Raw) result).contentType, ((Raw) result).bytes);
                return;
            }
            JsonElement data = gson.toJsonTree(result);
            reply.addProperty("code", "0");
            reply.addProperty("msg", "成功");
            reply.add("data", data);
        } catch (Store.Failure failure) {
            reply.addProperty("code", failure.code);
            reply.addProperty("msg", failure.getMessage());
            reply.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            reply.addProperty("code", "1");
            reply.addProperty("msg", String.valueOf(e));
            reply.add("data", JsonNull.INSTANCE);
        }
        send(exchange, "application/json; charset=utf-8", gson.toJson(reply));
    }

    /** The handler of the request's method and path; fills the request's path parameters. */
    private Handler match(Request request) {
        String[] path = request.path.split("/", -1);
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String[] key = route.getKey().split(" ", 2);
            String[] pattern = key[1].split("/", -1);
            if (!key[0].equals(request.method) || pattern.length != path.length) {
                continue;
            }
            Map<String, String> values = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < pattern.length && same; i++) {
                if (pattern[i].startsWith("{")) {
                    values.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
                } else {
                    same = pattern[i].equals(path[i]);
                }
            }
            if (same) {
                request.params.putAll(values);
                return route.getValue();
            }
        }
        return null;
    }

    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        send(exchange, "text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>" + path + "</h1></body></html>");
    }

    private static void send(HttpExchange exchange, String contentType, String text) throws IOException {
        send(exchange, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A reply sent as it is, outside the envelope (an image, or a body the app reads unwrapped). */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One API request: path relative to /api/v2/, query, form or JSON parameters and path parameters in one map. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final byte[] body;
        /** The body when it is JSON, else null. */
        public final JsonElement json;
        private final HttpExchange exchange;
        private final Store store;

        Request(HttpExchange exchange, Store store) throws IOException {
            this.exchange = exchange;
            this.store = store;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().substring(API.length());
            body = readAll(exchange.getRequestBody());
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && body.length > 0) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                        JsonElement value = entry.getValue();
                        params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.isJsonNull() ? null : value.toString());
                    }
                }
            } else {
                json = null;
                if (type.contains("x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8));
                }
            }
        }

        private void parseForm(String text) throws UnsupportedEncodingException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The userId of the request's session (header Commons-Session, or the token in header auth); code "1000" when there is none. */
        public String user() {
            String userId = store.sessionUser(header("Commons-Session"), header("auth"));
            if (userId == null) {
                throw new Store.Failure("1000", "登录已失效，请重新登录");
            }
            return userId;
        }
    }
}
