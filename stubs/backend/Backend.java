/*
 * Stand-in for the app's server, which can't be had: a small working replacement on this
 * machine. HTTP on 127.0.0.1 (JDK HttpServer, Gson) serving the endpoints the app calls
 * (Constant's names; the pay library's /yninter/*), with the reply envelope the app parses, and
 * a websocket for the auction and live screens. Data comes from seed.json and writes are kept
 * in memory. Start it in-process with Backend.start(0) (any free port), or on its own:
 *   java -cp target/classes:<gson>:<Java-WebSocket> backend.Backend [port]
 * The app reaches it when the JVM system properties cw.domain and cw.socket name baseUrl() and
 * socketUrl() (see Constant).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class Backend {

    /** A route's work: returns a JsonElement (sent as JSON), a String (text) or byte[] (a file). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private final HttpServer server;
    private final Sockets sockets;
    private final Map<String, Handler> routes = new TreeMap<>();
    private final Map<String, Boolean> needsLogin = new TreeMap<>();
    public final Store store;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        store = new Store(baseUrl());
        sockets = new Sockets(this);
        AppRoutes.register(this);
        HomeRoutes.register(this);
        ExhibitionRoutes.register(this);
        PaikeRoutes.register(this);
        MallRoutes.register(this);
        LiveRoutes.register(this);
        PayRoutes.register(this);
    }

    /** Starts the server on port (0 = any free port) and its websocket on another free port. */
    public static Backend start(int port) throws Exception {
        Backend backend = new Backend(port);
        backend.server.start();
        backend.sockets.startAndWait();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + sockets.getPort();
    }

    public Sockets sockets() {
        return sockets;
    }

    public void stop() throws InterruptedException {
        server.stop(0);
        sockets.stop();
    }

    /** Serves path (and path + "/" + anything) with handler. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** As route, for calls that need a logged-in user: others get code 401. */
    public void authRoute(String path, Handler handler) {
        routes.put(path, handler);
        needsLogin.put(path, true);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", resource("img/" + path.substring(5)));
                return;
            }
            String route = null;
            for (String candidate : routes.keySet()) {
                if (path.equals(candidate) || path.startsWith(candidate + "/")) {
                    if (route == null || candidate.length() > route.length()) {
                        route = candidate;
                    }
                }
            }
            if (route == null) {
                send(exchange, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String rest = path.length() > route.length() + 1 ? path.substring(route.length() + 1) : "";
            Request request = parse(exchange, route, rest);
            Object result;
            if (needsLogin.containsKey(route) && request.user == null) {
                result = Reply.unauthorized();
            } else {
                result = routes.get(route).handle(request);
            }
            if (result instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) result);
            } else if (result instanceof String) {
                String text = (String) result;
                send(exchange, 200, (text.startsWith("<!DOCTYPE html>") ? "text/html" : "text/plain") + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Request parse(HttpExchange exchange, String route, String rest) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), route, rest);
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        String authorization = request.headers.get("authorization");
        if (authorization != null && authorization.startsWith("Bearer ")) {
            request.user = store.userByToken(authorization.substring(7).trim());
        }
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = Store.readAll(exchange.getRequestBody());
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, request);
        } else if (type.contains("json") || (body.length > 0 && body[0] == '{')) {
            request.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : request.json.entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    request.params.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        return request;
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A file of the stand-in (seed.json, img/*) from the class path. */
    static byte[] resource(String name) {
        try (InputStream in = Backend.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalArgumentException("no resource backend/" + name);
            }
            return Store.readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend: " + backend.baseUrl() + "  websocket: " + backend.socketUrl());
    }
}
