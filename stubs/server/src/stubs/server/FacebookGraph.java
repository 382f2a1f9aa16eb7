// Stand-in for Facebook's Graph API (test and local use only): the calls com.lanbedor.api.facebook.FacebookAPI
// makes through the Facebook SDK (v16.0): a user's albums (paged with "after" cursors), the albums' cover
// photos by id, an album's photos and the user's photos, single or in a Graph batch (named entries,
// "depends_on" and "{result=name:$.path}" references), over data/facebook_photos.json; the photos' images
// are plain placeholders. A call without a user access token is refused as the Graph refuses it. Facebook's
// login is not rebuilt: any user token is taken as the account of that file.
package stubs.server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

final class FacebookGraph {
    private static final String VERSION = "v16.0";
    private static final String IMAGES = "https://graph.facebook.com/fbimg/";
    private static final Pattern REFERENCE = Pattern.compile("\\{result=([^:}]+):\\$\\.([^}]+)\\}");

    private final Store store;

    private FacebookGraph(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        FacebookGraph graph = new FacebookGraph(store);
        server.route("GET", "/" + VERSION + "/{id}/albums", r -> graph.reply(graph.answer("GET", r.p("id") + "/albums", graph.query(r))));
        server.route("GET", "/" + VERSION + "/{id}/photos", r -> graph.reply(graph.answer("GET", r.p("id") + "/photos", graph.query(r))));
        server.route("POST", "/", graph::batch);
        server.route("GET", "/fbimg/{id}", r -> Pages.png(r.p("id"), r.q("w")));
    }

    /** One Graph answer: its HTTP status and its body. */
    private static final class Answer {
        final int code;
        final Object body;

        Answer(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    private Reply reply(Answer answer) {
        return Reply.json(answer.code, answer.body);
    }

    /**
     * Only these five parameters are read. "fields" is passed along but never consulted, so every
     * answer has the same fields whatever is asked. The Graph returns only the fields named, plus
     * the id.
     */
    private Map<String, String> query(Req r) {
        Map<String, String> q = new LinkedHashMap<>();
        for (String name : new String[] {"access_token", "limit", "after", "ids", "fields"}) {
            if (r.q(name) != null) q.put(name, r.q(name));
        }
        return q;
    }

    private static Answer error(int code, String type, int graphCode, String message) {
        return new Answer(code, Json.obj("error", Json.obj("message", message, "type", type, "code", graphCode)));
    }

    /** The answer to one Graph call: [path] without the version, [q] its parameters. */
    private Answer answer(String method, String path, Map<String, String> q) {
        String token = q.get("access_token");
        if (token == null || token.isBlank() || token.contains("|")) {
            return error(400, "OAuthException", 2500, "An active access token must be used to query information about the current user.");
        }
        // Only GET is served, so a POST or DELETE entry in a batch gets this error 100. The Graph
        // carries out such batch entries on the object.
        if (!"GET".equals(method)) return error(400, "GraphMethodException", 100, "Unsupported " + method + " request.");
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        if (parts.length == 1 && parts[0].isEmpty() && q.get("ids") != null) return photosById(q.get("ids"));
        if (parts.length == 2 && "albums".equals(parts[1])) {
            if (!"me".equals(parts[0]) && !parts[0].equals(user().get("id"))) return unknown(parts[0]);
            return page(new ArrayList<>(albums(true)), q);
        }
        if (parts.length == 2 && "photos".equals(parts[1])) {
            if ("me".equals(parts[0]) || parts[0].equals(user().get("id"))) return page(photos(null), q);
            Map<String, Object> album = album(parts[0]);
            return album == null ? unknown(parts[0]) : page(photos((List<?>) album.get("photoIds")), q);
        }
        return unknown(path);
    }

    private static Answer unknown(String id) {
        return error(400, "GraphMethodException", 100,
                "Unsupported get request. Object with ID '" + id + "' does not exist, cannot be loaded due to missing permissions, or does not support this operation.");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> user() {
        return (Map<String, Object>) store.map("facebook_photos").get("user");
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) store.map("facebook_photos").get(key);
    }

    private Map<String, Object> album(String id) {
        for (Map<String, Object> a : list("albums")) if (id.equals(a.get("id"))) return a;
        return null;
    }

    /** The albums as the Graph gives them (name, id, count, cover_photo, updated_time). */
    private List<Object> albums(boolean withCovers) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : list("albums")) {
            List<?> ids = (List<?>) a.get("photoIds");
            Map<String, Object> album = Json.obj("name", a.get("name"), "id", a.get("id"), "count", ids.size(), "updated_time", a.get("updated_time"));
            if (withCovers && !ids.isEmpty()) {
                Map<String, Object> cover = photo(String.valueOf(ids.get(0)));
                album.put("cover_photo", Json.obj("created_time", cover.get("created_time"), "name", "", "id", cover.get("id")));
            }
            out.add(album);
        }
        return out;
    }

    private Map<String, Object> photo(String id) {
        for (Map<String, Object> p : list("photos")) if (id.equals(p.get("id"))) return graphPhoto(p);
        return null;
    }

    /** The photos of [ids] in their order, or all of them. */
    private List<Object> photos(List<?> ids) {
        List<Object> out = new ArrayList<>();
        if (ids == null) {
            for (Map<String, Object> p : list("photos")) out.add(graphPhoto(p));
        } else {
            for (Object id : ids) out.add(photo(String.valueOf(id)));
        }
        return out;
    }

    /** A photo with its full-size source and smaller renditions (the Graph's "images"), halving the size. */
    private static Map<String, Object> graphPhoto(Map<String, Object> p) {
        String id = String.valueOf(p.get("id"));
        int width = ((Number) p.get("width")).intValue();
        int height = ((Number) p.get("height")).intValue();
        List<Object> images = new ArrayList<>();
        for (int w = width, h = height; w >= 100 && h >= 100; w /= 2, h /= 2) {
            images.add(Json.obj("height", h, "source", IMAGES + id + "?w=" + w, "width", w));
        }
        return Json.obj("id", id, "created_time", p.get("created_time"), "width", width, "height", height,
                "source", IMAGES + id + "?w=" + width, "picture", IMAGES + id + "?w=130",
                "link", "https://www.facebook.com/photo.php?fbid=" + id, "images", images);
    }

    private Answer photosById(String ids) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String id : ids.split(",")) {
            if (id.isBlank()) continue;
            Map<String, Object> photo = photo(id.trim());
            if (photo == null) return unknown(id.trim());
            out.put(id.trim(), photo);
        }
        if (out.isEmpty()) return error(400, "OAuthException", 100, "The parameter ids is required");
        return new Answer(200, out);
    }

    /** A page of [all] from the "after" cursor (an offset), with the cursors and the next page's address. */
    private static Answer page(List<Object> all, Map<String, String> q) {
        int limit = q.get("limit") == null ? 25 : Integer.parseInt(q.get("limit"));
        // The "after" cursor is a plain decimal offset here, which becomes the start index:
        // after=25 with limit 25 gives items 25 to 49. The Graph's cursors are opaque strings, so
        // one taken from the real service makes Integer.parseInt throw NumberFormatException.
        int from = q.get("after") == null ? 0 : Integer.parseInt(q.get("after"));
        int to = Math.min(all.size(), from + limit);
        Map<String, Object> cursors = Json.obj("before", String.valueOf(from), "after", String.valueOf(to));
        Map<String, Object> paging = Json.obj("cursors", cursors);
        // The next link names a fixed /next path carrying only the offset. The Graph's next link
        // repeats the edge that was asked for, with its token and parameters.
        if (to < all.size()) paging.put("next", "https://graph.facebook.com/" + VERSION + "/next?after=" + to);
        return new Answer(200, Json.obj("data", all.subList(Math.min(from, to), to), "paging", paging));
    }

    /** A Graph batch: each entry in order, a named entry's answer kept for the entries that refer to it. */
    @SuppressWarnings("unchecked")
    private Reply batch(Req r) throws IOException {
        Map<String, String> form = form(r);
        String batch = form.get("batch");
        if (batch == null) return reply(error(400, "GraphMethodException", 100, "Unsupported post request."));
        Map<String, Object> named = new HashMap<>();
        List<Object> out = new ArrayList<>();
        for (Object o : (List<Object>) Json.parse(batch)) {
            Map<String, Object> entry = (Map<String, Object>) o;
            String relative = String.valueOf(entry.get("relative_url"));
            String depends = (String) entry.get("depends_on");
            if (depends != null && !named.containsKey(depends)) {
                out.add(null);
                continue;
            }
            int mark = relative.indexOf('?');
            String path = (mark < 0 ? relative : relative.substring(0, mark)).replaceFirst("^/?" + Pattern.quote(VERSION), "");
            Map<String, String> q = new LinkedHashMap<>();
            if (mark >= 0) {
                for (String pair : relative.substring(mark + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq <= 0) continue;
                    q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            resolve(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8), named));
                }
            }
            if (!q.containsKey("access_token") && form.get("access_token") != null) q.put("access_token", form.get("access_token"));
            Answer answer = answer(String.valueOf(entry.get("method")), path, q);
            Object name = entry.get("name");
            if (name != null && answer.code == 200) named.put(String.valueOf(name), answer.body);
            boolean omit = name != null && !Boolean.FALSE.equals(entry.get("omit_response_on_success")) && answer.code == 200;
            // Each batch result holds only code and body, without the headers list that the Graph
            // puts in every batch result.
            out.add(omit ? null : Json.obj("code", answer.code, "body", Json.write(answer.body)));
        }
        return Reply.json(out);
    }

    /** Replaces each "{result=name:$.a.*.b}" with the values found there in that entry's answer, comma-separated. */
    private static String resolve(String value, Map<String, Object> named) {
        Matcher m = REFERENCE.matcher(value);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            List<Object> found = new ArrayList<>();
            collect(named.get(m.group(1)), m.group(2).split("\\."), 0, found);
            List<String> texts = new ArrayList<>();
            for (Object f : found) texts.add(String.valueOf(f));
            m.appendReplacement(out, Matcher.quoteReplacement(String.join(",", texts)));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static void collect(Object node, String[] path, int i, List<Object> found) {
        if (node == null) return;
        if (i == path.length) {
            found.add(node);
        } else if ("*".equals(path[i]) && node instanceof List) {
            for (Object item : (List<?>) node) collect(item, path, i + 1, found);
        } else if (node instanceof Map) {
            collect(((Map<?, ?>) node).get(path[i]), path, i + 1, found);
        }
    }

    /** The batch's fields, sent form-encoded (gzip-compressed) or as multipart form data. */
    private static Map<String, String> form(Req r) throws IOException {
        byte[] body = r.body;
        if ("gzip".equalsIgnoreCase(r.header("Content-Encoding"))) {
            body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
        }
        String text = new String(body, StandardCharsets.UTF_8);
        String type = String.valueOf(r.header("Content-Type"));
        Map<String, String> fields = new LinkedHashMap<>();
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).trim();
            for (String part : text.split(Pattern.quote(boundary))) {
                Matcher m = Pattern.compile("name=\"([^\"]+)\"[^\\r\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n(.*?)\\r?\\n?$", Pattern.DOTALL).matcher(part);
                if (m.find()) fields.put(m.group(1), m.group(2));
            }
        } else {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return fields;
    }
}
