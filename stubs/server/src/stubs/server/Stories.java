// Stand-in for the app's back end (test and local use only): the stories endpoints named in
// app.storyly.layer.EndpointConstants (story groups for a page, their products, view tracking,
// reports and share pages), from data/stories.json and what viewers see and report.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Stories {
    private final Store store;
    private final Map<String, Set<String>> seen = new HashMap<>();
    private final Map<String, Set<String>> reported = new HashMap<>();

    private Stories(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        Stories stories = new Stories(store);
        server.route("GET", "/sdk/v2.12/stories/{token}", stories::groups);
        server.route("GET", "/products/sdk/v2.12/{token}", stories::products);
        server.route("POST", "/traffic/{token}", stories::traffic);
        server.route("POST", "/traffic", stories::traffic);
        server.route("POST", "/ugc/v1.31/stories/report", stories::report);
        server.route("GET", "/share/v2/{story}", stories::share);
    }

    /** The viewer: the user_id query or body field the SDK sends, else one anonymous viewer. */
    private static String viewer(Req r) {
        String id = r.q("user_id");
        if (id == null && r.body.length > 0) id = r.text("user_id");
        return id == null ? "anonymous" : id;
    }

    /** The app's token (any non-blank one) and the groups carrying one of the asked labels (all groups when none is asked). */
    private List<Map<String, Object>> groupsOf(Req r) {
        if (r.p("token").isBlank()) throw new ApiError(404, "STR-1", "Unknown stories token.");
        String asked = r.q("labels");
        Set<String> labels = new HashSet<>();
        if (asked != null) for (String l : asked.split(",")) if (!l.isBlank()) labels.add(l.trim());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> group : store.list("stories")) {
            if (labels.isEmpty() || ((List<?>) group.get("labels")).stream().anyMatch(labels::contains)) out.add(group);
        }
        return out;
    }

    /**
     * The token's groups in the shape the app's stories models read (app.storyly.layer, decoded by
     * StorylyModelSerializer): each story's media is a list of layers, a full-size background image
     * layer, then, for a story with products, a product card layer per product and an action layer
     * linking to the first product's page. Reported stories are left out; groups whose stories
     * were all seen come last.
     */
    private Reply groups(Req r) {
        String viewer = viewer(r);
        Set<String> seenByViewer = seen.getOrDefault(viewer, Set.of());
        Set<String> hidden = reported.getOrDefault(viewer, Set.of());
        String webHost = String.valueOf(store.map("settings").get("web_host"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> group : groupsOf(r)) {
            List<Object> stories = new ArrayList<>();
            boolean allSeen = true;
            long order = 0;
            for (Object s : (List<?>) group.get("stories")) {
                Map<String, Object> story = Store.castMap(s);
                String id = (String) story.get("id");
                if (hidden.contains(id)) continue;
                allSeen &= seenByViewer.contains(id);
                List<Object> layers = new ArrayList<>();
                layers.add(Json.obj("type", "image", "id", id + "-bg", "x", 0, "y", 0, "w", 100, "h", 100, "rotation", 0,
                        "imageUrl", Shop.assetUrl(r.host, (String) story.get("media")), "isBackground", true));
                List<?> products = (List<?>) story.get("product_ids");
                for (int i = 0; i < products.size(); i++) {
                    layers.add(Json.obj("type", "product_card", "id", id + "-product-" + i, "x", 10, "y", 70, "w", 80, "h", 10, "rotation", 0,
                            "buttonText", "Add to cart", "pairedProduct", Json.obj("product_id", products.get(i))));
                }
                if (!products.isEmpty()) {
                    layers.add(Json.obj("type", "cta", "id", id + "-cta", "x", 10, "y", 85, "w", 80, "h", 10, "rotation", 0,
                            "text", "See the product", "actionUrl", "https://" + webHost + "/" + products.get(0)));
                }
                stories.add(Json.obj("id", id, "title", story.get("title"), "order", order++, "type", story.get("type"),
                        "duration", story.get("duration"), "end_date", story.get("end_date"), "share_type", "link",
                        "media", Json.obj("layers", layers)));
            }
            if (stories.isEmpty()) continue;
            out.add(Json.obj("id", group.get("id"), "title", group.get("title"), "type", "default",
                    "icon_image_url", Shop.assetUrl(r.host, (String) group.get("icon")), "seen", allSeen, "stories", stories));
        }
        out.sort((a, b) -> Boolean.compare((Boolean) a.get("seen"), (Boolean) b.get("seen")));
        for (int i = 0; i < out.size(); i++) out.get(i).put("order", (long) i);
        return Reply.json(Json.obj("story_groups", out));
    }

    /** The catalog's products asked for by tag ("ids", comma-separated). */
    private Reply products(Req r) {
        groupsOf(r);
        String ids = r.q("ids");
        List<Object> out = new ArrayList<>();
        if (ids != null) {
            for (String tag : ids.split(",")) {
                Map<String, Object> p = store.product(tag.trim());
                if (p == null) continue;
                String currency = r.q("currency") == null ? "EUR" : r.q("currency").toUpperCase();
                out.add(Json.obj("id", p.get("tag"), "title", p.get("name"), "desc", p.get("description"),
                        "price", Store.price(Store.castMap(p.get("price")), currency) / 100.0, "currency", currency,
                        "url", "https://" + store.map("settings").get("web_host") + "/" + p.get("tag"),
                        "image_urls", List.of(Shop.assetUrl(r.host, "products/" + p.get("tag")))));
            }
        }
        return Reply.json(Json.obj("products", out));
    }

    /** View events: a story impression marks the story seen for its viewer. */
    private Reply traffic(Req r) {
        String event = String.valueOf(r.text("event_type"));
        String story = r.text("story_id");
        if (story != null && event.toLowerCase().contains("impression")) {
            seen.computeIfAbsent(viewer(r), v -> new HashSet<>()).add(story);
        }
        return Reply.json(Json.obj("recorded", event));
    }

    /** A viewer hides stories: {"user_id", "stories": [{"story_group_id", "story_id"}]}. */
    private Reply report(Req r) {
        Object listed = r.at("stories");
        if (!(listed instanceof List) || ((List<?>) listed).isEmpty()) throw new ApiError(422, "CBE-1", "The field 'stories' is missing.");
        List<Object> done = new ArrayList<>();
        for (Object entry : (List<?>) listed) {
            Object story = entry instanceof Map ? ((Map<?, ?>) entry).get("story_id") : null;
            if (story == null || findStory(story.toString()) == null) throw new ApiError(404, "STR-2", "Unknown story.");
            reported.computeIfAbsent(viewer(r), v -> new HashSet<>()).add(story.toString());
            done.add(story);
        }
        return Reply.json(Json.obj("reported", done));
    }

    private Map<String, Object> findStory(String id) {
        for (Map<String, Object> group : store.list("stories")) {
            for (Object s : (List<?>) group.get("stories")) if (id.equals(Store.castMap(s).get("id"))) return Store.castMap(s);
        }
        return null;
    }

    private Reply share(Req r) {
        Map<String, Object> story = findStory(r.p("story"));
        if (story == null) throw new ApiError(404, "STR-2", "Unknown story.");
        String html = "<!doctype html><html><head><title>" + story.get("title") + "</title></head><body><h1>"
                + story.get("title") + "</h1><img src=\"" + Shop.assetUrl(r.host, (String) story.get("media")) + "\"></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
