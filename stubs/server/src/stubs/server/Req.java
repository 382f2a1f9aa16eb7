// Stand-in for the app's back end (test and local use only): one request as the handlers read it.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {
    final String method;
    final String host;
    private final Map<String, String> params;
    private final Map<String, String> query = new LinkedHashMap<>();
    private final HttpExchange exchange;
    private final Store store;
    final byte[] body;
    private Object json;

    Req(HttpExchange exchange, Map<String, String> params, Store store) throws IOException {
        this.exchange = exchange;
        this.params = params;
        this.store = store;
        this.method = exchange.getRequestMethod();
        String h = exchange.getRequestHeaders().getFirst("Host");
        this.host = h == null ? "localhost" : h;
        this.body = exchange.getRequestBody().readAllBytes();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.putIfAbsent(key, value);
            }
        }
    }

    String p(String name) {
        return params.get(name);
    }

    String q(String name) {
        return query.get(name);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The JSON body; an empty body reads as an empty object. */
    @SuppressWarnings("unchecked")
    Map<String, Object> json() {
        if (json == null) {
            try {
                Object parsed = Json.parse(new String(body, StandardCharsets.UTF_8));
                json = parsed instanceof Map ? parsed : new LinkedHashMap<String, Object>();
            } catch (IllegalArgumentException e) {
                throw new ApiError(400, "NET-400", "The request body is not JSON: " + e.getMessage());
            }
        }
        return (Map<String, Object>) json;
    }

    /** A value of the JSON body by a dotted path, e.g. "shipping_options.express.selected". */
    Object at(String path) {
        Object current = json();
        for (String key : path.split("\\.")) {
            if (!(current instanceof Map)) return null;
            current = ((Map<?, ?>) current).get(key);
        }
        return current;
    }

    /** A field of a form body, as OAuth clients send it, or else of the JSON body. */
    String field(String name) {
        String type = header("Content-Type");
        if (type == null || !type.startsWith("application/x-www-form-urlencoded")) return text(name);
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    String text(String path) {
        Object v = at(path);
        return v == null ? null : String.valueOf(v);
    }

    /** A required text field of the body: a missing or blank one is the caller's error. */
    String need(String path) {
        String v = text(path);
        if (v == null || v.isBlank()) throw new ApiError(422, "CBE-1", "The field '" + path + "' is missing.");
        return v.trim();
    }

    boolean flag(String path) {
        Object v = at(path);
        return v instanceof Boolean ? (Boolean) v : v != null && Boolean.parseBoolean(String.valueOf(v));
    }

    /** The bearer token of the Authorization header, with or without the scheme word. */
    String token() {
        String auth = header("Authorization");
        if (auth == null || auth.isBlank()) return null;
        return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth.trim();
    }

    Store.User userOrNull() {
        String token = token();
        return token == null ? null : store.userByToken(token);
    }

    /** The signed-in user (guest or not); identified routes answer 401 without one. */
    Store.User user() {
        Store.User user = userOrNull();
        if (user == null) throw new ApiError(401, "CBE-4", "You are not signed in.");
        return user;
    }

    /** The user of a photo-cloud call: its Fotom-Token header or its gallery token. */
    Store.User fotomUser() {
        String token = header("Fotom-Token");
        if (token == null) token = q("fotom_gallery_token");
        Store.User user = token == null ? null : store.userByToken(token);
        if (user == null) user = userOrNull();
        if (user == null) throw new ApiError(401, "FBE-1", "Unknown photo-cloud token.");
        return user;
    }

    /** The language of the call: the path's, else the query's, else English. */
    String lang() {
        String lang = p("lang");
        if (lang == null) lang = q("lang");
        return lang == null ? "en" : lang.toLowerCase();
    }
}
