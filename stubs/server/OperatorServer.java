/*
 * Stand-in for the operator's server (it commands the charging piles and can't be had): a small
 * HTTP server on a free loopback port, its state in memory (State, seeded from seed.json). Every
 * answer is computed from the request and that state, in the form the app's invoke items read:
 * {"code": 0, "msg": ..., "data": ...}. Each area of the app adds the endpoints its jobs call.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OperatorServer {

    /** One endpoint: computes the answer of a request. */
    public interface Endpoint {
        Object answer(Request request);
    }

    /** An answer with a code other than 0. */
    public static class Failure {
        final int code;
        final String msg;

        Failure(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    /** An answer that is not JSON: the body's bytes of a content type, with extra response headers. */
    public static class Raw {
        final byte[] bytes;
        final String contentType;
        final Map<String, String> headers;

        public Raw(byte[] bytes, String contentType, Map<String, String> headers) {
            this.bytes = bytes;
            this.contentType = contentType;
            this.headers = headers;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final State state;
    /** Every request received, in order. */
    public final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Endpoint> routes = new LinkedHashMap<>();
    private final HttpServer http;

    private OperatorServer(State state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server seeded from seed.json on a free loopback port. */
    public static OperatorServer start() throws IOException {
        OperatorServer server = new OperatorServer(State.seed());
        StartApi.register(server);
        StationApi.register(server);
        AccountApi.register(server);
        PersonalApi.register(server);
        ChargeApi.register(server);
        WalletApi.register(server);
        InvoiceApi.register(server);
        BluetoothApi.register(server);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The host of the app's v2 API (ApiUrlConfig.BaseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The host of the app's v3 API (ApiUrlConfig.BaseUrlV3). */
    public String baseUrlV3() {
        return baseUrl() + "/app";
    }

    /** A path ending in '*' takes every path that starts with what stands before it. */
    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    public static Failure fail(int code, String msg) {
        return new Failure(code, msg);
    }

    private Endpoint find(String path) {
        Endpoint endpoint = routes.get(path);
        if (endpoint != null) return endpoint;
        for (Map.Entry<String, Endpoint> route : routes.entrySet()) {
            String key = route.getKey();
            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))) {
                return route.getValue();
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange, this);
        received.add(request);
        Endpoint endpoint = find(request.path);
        int status = 200;
        JsonObject body = new JsonObject();
        if (endpoint == null) {
            status = 404;
            body.addProperty("code", 404);
            body.addProperty("msg", "no such api: " + request.path);
        } else {
            Object answer;
            synchronized (state) {
                answer = endpoint.answer(request);
            }
            if (answer instanceof Raw) {
                Raw raw = (Raw) answer;
                for (Map.Entry<String, String> header : raw.headers.entrySet()) {
                    exchange.getResponseHeaders().set(header.getKey(), header.getValue());
                }
                exchange.getResponseHeaders().set("Content-Type", raw.contentType);
                exchange.sendResponseHeaders(200, raw.bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(raw.bytes);
                }
                return;
            }
            if (answer instanceof Failure) {
                body.addProperty("code", ((Failure) answer).code);
                body.addProperty("msg", ((Failure) answer).msg);
            } else {
                body.addProperty("code", 0);
                body.add("data", GSON.toJsonTree(answer));
            }
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** What one request brought: method, path, headers, query and form params, a JSON body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final String contentType;
        public final String body;
        public final JsonElement json;
        private final OperatorServer server;

        Request(HttpExchange exchange, OperatorServer server) throws IOException {
            this.server = server;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
            decode(exchange.getRequestURI().getRawQuery(), query);
            body = read(exchange.getRequestBody());
            String type = headers.get("content-type");
            contentType = type == null ? "" : type;
            JsonElement parsed = null;
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                decode(body, form);
            } else if (!body.isEmpty() && (body.startsWith("{") || body.startsWith("["))) {
                parsed = JsonParser.parseString(body);
            }
            json = parsed;
        }

        /** A param from the query, the form or the JSON body's top level; null when absent. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            if (json != null && json.isJsonObject() && json.getAsJsonObject().has(name)
                    && !json.getAsJsonObject().get(name).isJsonNull()) {
                JsonElement value = json.getAsJsonObject().get(name);
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            return null;
        }

        /** The user whose session the request's SESSIONID header names; null when none. */
        public JsonObject user() {
            Integer id = server.state.sessions.get(header("SESSIONID"));
            return id == null ? null : State.find(server.state.users, "id", String.valueOf(id));
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public State state() {
            return server.state;
        }

        OperatorServer server() {
            return server;
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }

        private static void decode(String text, Map<String, String> into) throws IOException {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }
}
