/*
 * Stand-in for the app's backend, which cannot be had: an HTTP server on this machine's loopback
 * address that keeps everything in memory (Store). Each area registers the endpoints its
 * repositories call, with the paths and JSON shapes of the app's Retrofit clients; replies are
 * computed from what is stored.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    /** Answers one request; throw {@link ApiError} for an error reply. */
    public interface Handler {
        Object handle(Call call);
    }

    /** An error reply: its code and message. */
    public static final class ApiError extends RuntimeException {
        final int code;
        final JsonObject body;

        public ApiError(int code, String message) {
            this(code, message, message(message));
        }

        /** An error reply with its own JSON body. */
        public ApiError(int code, String message, JsonObject body) {
            super(message);
            this.code = code;
            this.body = body;
        }
    }

    /** One request: its path parameters, query, JSON body and the user its token names. */
    public static final class Call {
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        /** The body as sent, when it is neither JSON nor a form. */
        public byte[] raw = new byte[0];
        public String contentType = "";
        public Long userId;

        public long pathLong(String name) {
            return Long.parseLong(path.get(name));
        }

        public int queryInt(String name, int fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        /** The user of the request's token; 401 without one. */
        public long requireUser() {
            if (userId == null) {
                throw new ApiError(401, "Unauthenticated");
            }
            return userId;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            pattern = Pattern.compile(regex.toString());
        }
    }

    private final Store mStore = new Store();
    private final List<Route> mRoutes = new ArrayList<>();
    private final Gson mGson = new Gson();
    private HttpServer mServer;

    public Store store() {
        return mStore;
    }

    public ApiServer route(String method, String path, Handler handler) {
        mRoutes.add(new Route(method, path, handler));
        return this;
    }

    /** Starts on a free port of the loopback address with every area's endpoints. */
    public ApiServer start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::serve);
        FilesApi.register(this);
        ActivitiesApi.register(this);
        NewsApi.register(this);
        SystemApi.register(this);
        FeedsApi.register(this);
        KnowledgeApi.register(this);
        AddressApi.register(this);
        OrdersApi.register(this);
        GoodsApi.register(this);
        mServer.start();
        return this;
    }

    public void stop() {
        mServer.stop(0);
    }

    public String baseUrl() {
        return "http://" + mServer.getAddress().getHostString() + ":" + mServer.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        Object reply;
        try {
            reply = dispatch(exchange);
        } catch (ApiError e) {
            code = e.code;
            reply = e.body;
        } catch (RuntimeException e) {
            code = 422;
            reply = message(String.valueOf(e.getMessage()));
        }
        byte[] bytes = (reply instanceof byte[]) ? (byte[]) reply
                : (reply == null ? "{}" : mGson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "image/png" : "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject message(String text) {
        JsonObject object = new JsonObject();
        object.addProperty("message", text);
        return object;
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        for (Route route : mRoutes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(exchange.getRequestMethod()) || !m.matches()) {
                continue;
            }
            Call call = new Call();
            for (int i = 0; i < route.names.size(); i++) {
                call.path.put(route.names.get(i), decode(m.group(i + 1)));
            }
            parseForm(exchange.getRequestURI().getRawQuery(), call.query);
            try (InputStream in = exchange.getRequestBody()) {
                call.raw = in.readAllBytes();
            }
            call.contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String body = new String(call.raw, StandardCharsets.UTF_8);
            if (call.contentType.startsWith("application/x-www-form-urlencoded")) {
                Map<String, String> form = new HashMap<>();
                parseForm(body, form);
                form.forEach(call.body::addProperty);
            } else if (call.contentType.startsWith("application/json") && !body.isEmpty()) {
                JsonElement element = JsonParser.parseString(body);
                if (element.isJsonObject()) {
                    call.body = element.getAsJsonObject();
                }
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                call.userId = mStore.userIdForToken(auth.substring(7));
            }
            return route.handler.handle(call);
        }
        throw new ApiError(404, "Not found");
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
