// Stand-in for the app's back end (test and local use only): the server-driven pages and deep links
// (the public API the Ktor sources call), and the identified article, customization and draft
// routes, built from the data files and the stored articles.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Pages {
    /** Page kinds and the folder of their files; home, category and collection pages share one shape. */
    private static final Map<String, String> PAGE_FILES = Map.of("home_pages", "browse", "category_pages", "browse",
            "collection_pages", "browse", "choice_pages", "choice_pages", "container_pages", "container_pages",
            "now_or_later_pages", "now_or_later_pages", "service_pages", "service_pages");
    private static final String IDENTIFIED = "/api/identified/{ver}/";

    private final Store store;

    private Pages(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        Pages pages = new Pages(store);
        PAGE_FILES.forEach((kind, folder) -> server.route("GET", "/api/public/{ver}/" + kind + "/{id*}", r -> pages.page(r, folder)));
        server.route("GET", "/api/public/{ver}/product_pages/{id*}", pages::productPage);
        server.route("GET", "/api/public/{ver}/delivery_times/{id*}", r -> Reply.envelope(pages.deliveryRange(r.p("id")), null));
        server.route("GET", "/api/public/{ver}/alerts/{id*}", r -> Reply.envelope(pages.alerts(r.p("id")), null));
        server.route("GET", "/api/public/{ver}/deeplinks/{id*}", pages::deeplink);
        server.route("GET", IDENTIFIED + "article_ids_by_screen", pages::articleIdsByScreen);
        server.route("GET", IDENTIFIED + "articles", pages::articles);
        server.route("GET", IDENTIFIED + "articles/{id}", pages::custoArticle);
        server.route("DELETE", IDENTIFIED + "articles/{id}", pages::deleteArticle);
        server.route("GET", IDENTIFIED + "customizations/{id}", pages::template);
        server.route("GET", IDENTIFIED + "customizations/{id}/template", pages::template);
        server.route("GET", IDENTIFIED + "customizations/{id}/content", pages::content);
        server.route("PUT", IDENTIFIED + "customizations/{id}/content", pages::saveContent);
        server.route("POST", IDENTIFIED + "customizations/{id}/content", pages::saveContent);
        server.route("GET", "/assets/{name*}", r -> png(r.p("name"), r.q("width")));
        server.route("GET", "/kustom_assets/{name*}", r -> png(r.p("name"), r.q("width")));
    }

    // ---- pages ------------------------------------------------------------------------------

    /** The page file named by the last segment of the asked location (a full link works too). */
    private Reply page(Req r, String folder) {
        Object page = store.data("pages/" + folder + "/" + lastSegment(r.p("id")));
        if (page == null) throw new ApiError(404, "PBE-1", "This page does not exist.");
        return Reply.envelope(fillPrices(Json.copy(page)), null);
    }

    /** Items that name a product ("product_tag") get its current prices and stock from the catalog. */
    private Object fillPrices(Object node) {
        if (node instanceof Map) {
            Map<String, Object> map = Store.castMap(node);
            Object tag = map.remove("product_tag");
            if (tag != null) {
                Map<String, Object> p = store.requireProduct((String) tag);
                if (map.containsKey("price")) map.put("price", Store.prices(Store.castMap(p.get("price")), 0));
                String striked = map.containsKey("striked_price") ? "striked_price" : map.containsKey("strikedPrice") ? "strikedPrice" : null;
                if (striked != null) map.put(striked, p.get("list_price") == null ? null : Store.prices(Store.castMap(p.get("list_price")), 0));
                if (map.containsKey("is_out_of_stock")) map.put("is_out_of_stock", Boolean.TRUE.equals(p.get("out_of_stock")));
            }
            for (Object value : map.values()) fillPrices(value);
        } else if (node instanceof List) {
            for (Object item : (List<?>) node) fillPrices(item);
        }
        return node;
    }

    /** A product page, made from the catalog entry. */
    private Reply productPage(Req r) {
        Map<String, Object> p = store.product(r.p("id"));
        if (p == null) throw new ApiError(404, "PBE-1", "This page does not exist.");
        String tag = (String) p.get("tag");
        List<Object> carousel = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            String url = Shop.assetUrl(r.host, "products/" + tag + "-" + i);
            carousel.add(Json.obj("image", Json.obj("small", url, "large", url), "video_url", null));
        }
        boolean direct = Boolean.TRUE.equals(p.get("direct_to_cart"));
        Object action = null;
        if (p.get("entries") != null) {
            List<Object> entries = new ArrayList<>();
            for (Object entryTag : (List<?>) p.get("entries")) {
                Map<String, Object> e = store.requireProduct((String) entryTag);
                String entryImage = Shop.assetUrl(r.host, "products/" + entryTag);
                entries.add(Json.obj("text", e.get("name"), "price", Store.prices(Store.castMap(e.get("price")), 0),
                        "full_price", e.get("list_price") == null ? null : Store.prices(Store.castMap(e.get("list_price")), 0),
                        "discount", null, "navigation", Json.obj("type", "kustom_customization", "destination", entryTag),
                        "image", Json.obj("light", Json.obj("small", entryImage, "large", entryImage), "dark", null),
                        "custo_info", Json.obj("kustom_version", 13L)));
            }
            action = Json.obj("title", p.get("name"), "subtitle", "Choose your format", "entries", entries);
        }
        Object multiChoice = null;
        if (p.get("amounts") != null) {
            List<Object> prices = new ArrayList<>();
            boolean first = true;
            for (Object cents : (List<?>) p.get("amounts")) {
                long c = ((Number) cents).longValue();
                prices.add(Json.obj("eur", Store.money(c, "EUR"), "gbp", Store.money(c, "GBP"), "usd", Store.money(c, "USD"), "is_selected", first));
                first = false;
            }
            multiChoice = Json.obj("title", "Choose an amount", "prices", prices,
                    "custom_amount", Json.obj("min", 1000L, "max", 50000L, "text_button", "Other amount"));
        }
        Map<String, Object> page = Json.obj(
                "banners", null, "title", p.get("name"), "slug", tag, "app_description", p.get("description"),
                "label", p.get("list_price") == null ? null : Json.obj("icon", null, "text", "Offer", "color", "#D62F4B"),
                "is_out_of_stock", Boolean.TRUE.equals(p.get("out_of_stock")),
                "price", Store.prices(Store.castMap(p.get("price")), 0),
                "striked_price", p.get("list_price") == null ? null : Store.prices(Store.castMap(p.get("list_price")), 0),
                "carousel", carousel,
                "button", Json.obj("text", direct ? "Add to cart" : "Create",
                        "navigation", Json.obj("type", direct ? "add_to_cart" : "kustom_customization", "destination", tag)),
                "tracking", Json.obj("screen_group", "product_page", "screen_name", tag,
                        "properties", Json.obj("product_tag", tag, "category_slug", String.valueOf(p.get("category_slug")))),
                "delivery", deliveryRange(tag), "alerts", alerts(tag), "section_cross_sells", crossSells(r, p),
                "multi_choice_prices", multiChoice, "action", action);
        return Reply.envelope(page, null);
    }

    /** The products the catalog entry suggests beside it ("cross_sells"), each leading to its own page; null without any. */
    private Object crossSells(Req r, Map<String, Object> p) {
        if (p.get("cross_sells") == null) return null;
        List<Object> items = new ArrayList<>();
        for (Object tag : (List<?>) p.get("cross_sells")) {
            Map<String, Object> other = store.requireProduct((String) tag);
            String url = Shop.assetUrl(r.host, "products/" + tag);
            items.add(Json.obj("title", other.get("name"), "image", Json.obj("light", Json.obj("small", url, "large", url), "dark", null),
                    "navigation", Json.obj("type", "product_page", "destination", tag)));
        }
        return Json.obj("title", "You may also like", "subtitle", "", "items", items);
    }

    /** Days to delivery for a product: its production time plus each carrier speed's days. */
    Map<String, Object> deliveryRange(String productTag) {
        Map<String, Object> p = store.requireProduct(productTag);
        int production = p.get("production_days") == null ? 0 : ((Number) p.get("production_days")).intValue();
        Map<String, Object> home = Store.castMap(store.map("shipping").get("home_delivery"));
        List<Long> standard = new ArrayList<>(), express = new ArrayList<>();
        for (Object d : (List<?>) Store.castMap(home.get("normal")).get("days")) standard.add(production + ((Number) d).longValue());
        for (Object d : (List<?>) Store.castMap(home.get("express")).get("days")) express.add(production + ((Number) d).longValue());
        return Json.obj("standard", standard, "express", express);
    }

    /** The alerts aimed at a page or product that are running today. */
    List<Object> alerts(String target) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> alert : store.list("alerts")) {
            if (!((List<?>) alert.get("targets")).contains(target)) continue;
            if (alert.get("start_at") != null && LocalDate.parse(((String) alert.get("start_at")).substring(0, 10)).isAfter(today)) continue;
            if (alert.get("end_at") != null && LocalDate.parse(((String) alert.get("end_at")).substring(0, 10)).isBefore(today)) continue;
            out.add(Json.obj("label", alert.get("label"), "message", alert.get("message"),
                    "start_at", alert.get("start_at"), "end_at", alert.get("end_at")));
        }
        return out;
    }

    /**
     * Where a link of the web site leads in the app: a fixed route of deeplinks.json, else a
     * product or page the server has, else the web page itself.
     */
    private Reply deeplink(Req r) {
        String path = r.p("id").replaceAll("^/+|/+$", "");
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        String[] parts = path.split("/");
        if (parts.length > 1 && parts[0].matches("[a-z]{2}")) path = path.substring(3);
        for (Map<String, Object> route : store.list("deeplinks")) {
            String prefix = (String) route.get("path");
            if (path.equals(prefix) || prefix.endsWith("/") && path.startsWith(prefix) && path.length() > prefix.length()) {
                String rest = path.substring(Math.min(path.length(), prefix.length()));
                return Reply.envelope(Json.obj("type", route.get("type"), "destination", rest.isEmpty() ? route.get("destination") : rest), null);
            }
        }
        String last = lastSegment(path);
        if (store.product(last) != null) return Reply.envelope(Json.obj("type", "product_page", "destination", last), null);
        for (String folder : List.of("browse", "container_pages", "service_pages", "choice_pages")) {
            if (new File(store.dataDir, "pages/" + folder + "/" + last + ".json").isFile()) {
                String type = folder.equals("browse") ? "collection_page" : folder.equals("choice_pages") ? "choice_temp" : folder.replace("_pages", "_page");
                return Reply.envelope(Json.obj("type", type, "destination", last), null);
            }
        }
        return Reply.envelope(Json.obj("type", "url", "destination", "https://" + r.host + "/" + path), null);
    }

    private static String lastSegment(String location) {
        String path = location.replaceAll("[?#].*$", "").replaceAll("/+$", "");
        return path.substring(path.lastIndexOf('/') + 1);
    }

    // ---- articles, customizations and drafts -------------------------------------------------------

    private Reply articleIdsByScreen(Req r) {
        List<String> cart = new ArrayList<>(), drafts = new ArrayList<>();
        for (Store.Article a : store.articlesOf(r.user())) (a.inCart ? cart : drafts).add(String.valueOf(a.id));
        return Reply.envelope(Json.obj("cart_article_ids", cart, "draft_article_ids", drafts), null);
    }

    private Reply articles(Req r) {
        Store.User user = r.user();
        boolean draftsOnly = "drafts".equals(r.q("filter"));
        List<Object> out = new ArrayList<>();
        for (Store.Article a : store.articlesOf(user)) if (!draftsOnly || !a.inCart) out.add(article(a, r.host));
        return Reply.envelope(out, null);
    }

    private Reply custoArticle(Req r) {
        Store.Article a = store.article(r.user(), r.p("id"));
        return Reply.envelope(Json.obj("article", article(a, r.host), "config", config(a)), null);
    }

    private Reply deleteArticle(Req r) {
        Store.Article a = store.article(r.user(), r.p("id"));
        if (a.ordered) throw new ApiError(422, "CBE-7", "An ordered creation can't be deleted.");
        Map<String, Object> out = article(a, r.host);
        store.articles.remove(a.id);
        return Reply.envelope(out, null);
    }

    private static Map<String, Object> apiPrice(long cents, String currency) {
        return Json.obj("cents", cents, "currency_code_3", currency);
    }

    /** The article in the shape of com.lanbedor.shared.api.customization.models.article.ApiArticle. */
    private Map<String, Object> article(Store.Article a, String host) {
        Store.User user = store.users.get(a.userId);
        Map<String, Object> p = store.requireProduct(a.productTag);
        Map<String, Object> subscription = user.subscriptions.get(a.productTag);
        Object memoryBox = null;
        if (subscription != null) {
            long total = ((Number) subscription.get("total_pages_count")).longValue();
            long used = 0;
            for (Store.Order o : store.orders.values()) {
                if (o.userId.equals(user.id)) for (Store.Article x : o.articles) if (x.productTag.equals(a.productTag)) used += x.quantity;
            }
            memoryBox = Json.obj("min_prints_per_order", p.get("min_pages"), "remaining_prints_to_order", Math.max(0, total - used),
                    "valid_until", subscription.get("valid_until"));
        }
        long unit = Store.price(Store.castMap(p.get("price")), user.currency), addonsPrice = 0;
        // The product's add-ons that the article holds, with the value chosen, in the shape of ApiAddon.
        List<Object> addons = new ArrayList<>();
        for (Object o : p.get("addons") == null ? List.of() : (List<?>) p.get("addons")) {
            Map<String, Object> addon = Store.castMap(o);
            if (!a.addons.containsKey(addon.get("slug"))) continue;
            long price = Store.price(Store.castMap(addon.get("price")), user.currency);
            addonsPrice += price;
            addons.add(Json.obj("slug", addon.get("slug"), "value", a.addons.get(addon.get("slug")), "title", addon.get("title"),
                    "description", addon.get("description"), "image_url", null, "price", apiPrice(price, user.currency)));
        }
        return Json.obj("id", a.id, "title", a.title, "image_url", Shop.assetUrl(host, "products/" + a.productTag),
                "total", apiPrice((unit + addonsPrice) * a.quantity, user.currency), "selected_addons", addons,
                "product", Json.obj("slug", a.productTag, "is_customizable_on_web_mobile", !Boolean.TRUE.equals(p.get("bypass_customization")),
                        "bypass_customization", Boolean.TRUE.equals(p.get("bypass_customization")),
                        "is_out_of_stock", Boolean.TRUE.equals(p.get("out_of_stock")),
                        "is_quantity_editable", !Boolean.FALSE.equals(p.get("quantity_is_updatable")),
                        "tracking", Json.obj("slug", a.productTag, "category_slug", p.get("category_slug"), "sub_category_slug", p.get("sub_category_slug"))),
                "memory_box", memoryBox, "gift_card", p.get("amounts") == null ? null : Json.obj("price", apiPrice(unit, user.currency)),
                "quantity", a.quantity, "updated_at", a.updatedAt.toString());
    }

    /** The product's editor settings, in the shape of ApiProductConfig. */
    private Map<String, Object> config(Store.Article a) {
        Map<String, Object> p = store.requireProduct(a.productTag);
        String currency = store.users.get(a.userId).currency;
        Object extra = p.get("extra_page_price") == null ? null : Json.obj("unit_price", apiPrice(Store.price(Store.castMap(p.get("extra_page_price")), currency), currency),
                "pack_size", 1L, "pack_price", apiPrice(Store.price(Store.castMap(p.get("extra_page_price")), currency), currency));
        List<Object> switches = new ArrayList<>();
        if (p.get("entries") != null) {
            for (Object tag : (List<?>) p.get("entries")) {
                Map<String, Object> e = store.requireProduct((String) tag);
                // An out-of-stock format is not offered: the editor opens an out-of-stock article on the first one offered.
                if (Boolean.TRUE.equals(e.get("out_of_stock"))) continue;
                switches.add(Json.obj("slug", tag, "display_title", e.get("name"), "display_format", e.get("format"),
                        "image_url", null, "price", apiPrice(Store.price(Store.castMap(e.get("price")), currency), currency), "additional_page_config", null));
            }
        }
        List<Object> addons = new ArrayList<>();
        if (p.get("addons") != null) {
            for (Object o : (List<?>) p.get("addons")) {
                Map<String, Object> addon = Store.castMap(o);
                addons.add(Json.obj("slug", addon.get("slug"), "value", addon.get("value"), "title", addon.get("title"),
                        "description", addon.get("description"), "image_url", null,
                        "price", apiPrice(Store.price(Store.castMap(addon.get("price")), currency), currency)));
            }
        }
        return Json.obj("addons", addons, "switch_products", switches, "min_page_count", p.get("min_pages"), "max_page_count", p.get("max_pages"),
                "page_addition_order", "end", "price", apiPrice(Store.price(Store.castMap(p.get("price")), currency), currency),
                "display_title", p.get("name"), "display_format", p.get("format"),
                "display_page_name_singular", p.get("page_name"), "display_page_name_plural", p.get("page_name_plural"),
                "min_column_count", 2L, "max_column_count", 4L, "is_zoom_out_enabled", true,
                "should_start_with_gallery", !"calendar".equals(p.get("category_slug")), "additional_page_config", extra);
    }

    /** The template revision of the article's product, with the asset address of this server. */
    private Map<String, Object> templateOf(Store.Article a, String host) {
        Object template = store.data("templates/" + store.requireProduct(a.productTag).get("template"));
        if (template == null) throw new ApiError(404, "KBE-1", "This product has no template.");
        Map<String, Object> out = Store.castMap(Json.copy(template));
        out.put("asset_url_template", "https://" + host + "/kustom_assets/[asset_id]?width=[width]");
        return out;
    }

    private Reply template(Req r) {
        return Reply.envelope(templateOf(store.article(r.user(), r.p("id")), r.host), null);
    }

    /**
     * The saved content, or a new one: a page per forced layout of the template's page configuration, then its
     * next page up to the product's minimum (one at least), each on the first page definition of its filter type, without videos and printed once.
     */
    private Reply content(Req r) {
        Store.Article a = store.article(r.user(), r.p("id"));
        if (a.content != null) return Reply.envelope(a.content, null);
        Map<String, Object> template = templateOf(a, r.host);
        Map<String, Object> definition = Store.castMap(template.get("definition"));
        Map<String, Object> configuration = Store.castMap(definition.get("content_page_configuration"));
        List<Object> filterTypes = new ArrayList<>();
        for (Object forced : (List<?>) configuration.get("forced_layouts")) filterTypes.add(Store.castMap(forced).get("filter_type"));
        Object min = store.requireProduct(a.productTag).get("min_pages"), next = configuration.get("add_next");
        for (int i = 0; next != null && i < (min == null ? 1 : ((Number) min).intValue()); i++) filterTypes.add(Store.castMap(next).get("filter_type"));
        List<Object> pages = new ArrayList<>(), quantities = new ArrayList<>();
        for (Object filterType : filterTypes) {
            Map<String, Object> def = null;
            for (Object d : (List<?>) definition.get("page_definitions")) {
                if (def == null && filterType.equals(Store.castMap(d).get("filter_type_key"))) def = Store.castMap(d);
            }
            if (def == null) throw new ApiError(500, "KBE-4", "The template has no page for " + filterType + ".");
            pages.add(Json.obj("key", "page-" + pages.size(), "background_color", null, "background_color_key", null,
                    "color_key", ((List<?>) def.get("color_keys")).get(0),
                    "page_definition_key", def.get("key"), "editable_pictures", List.of(), "date_cells", null, "cells", null,
                    "editable_texts", List.of(), "date_texts", null, "forced_texts", null, "videos", List.of(), "linked_page_keys", null));
            quantities.add(Json.obj("page_key", "page-" + quantities.size(), "quantity", 1L));
        }
        return Reply.envelope(Json.obj("definition", Json.obj("locale", r.lang(), "definition_version", definition.get("definition_version"),
                "pages", pages, "template_type", definition.get("template_type"), "selection_photos", List.of(), "gallery_photos", List.of(),
                "print_quantities", quantities, "title", null, "title_font_key", null, "starting_date", definition.get("starting_date"),
                "date_title", null), "template_revision_id", template.get("id")), null);
    }

    private Reply saveContent(Req r) {
        Store.Article a = store.article(r.user(), r.p("id"));
        Map<String, Object> body = r.json();
        if (!(body.get("definition") instanceof Map) || body.get("template_revision_id") == null) {
            throw new ApiError(422, "KBE-2", "The content needs a definition and a template revision.");
        }
        Object template = templateOf(a, r.host).get("id");
        if (!template.equals(body.get("template_revision_id"))) {
            throw new ApiError(422, "KBE-3", "This content belongs to another template.");
        }
        a.content = body;
        a.updatedAt = Instant.now();
        Object title = Store.castMap(body.get("definition")).get("title");
        if (title != null) a.title = String.valueOf(title);
        return Reply.envelope(a.content, null);
    }

    // ---- placeholder images -----------------------------------------------------------------------

    /** A plain PNG in one colour chosen from its name, as wide as asked (4:3). */
    static Reply png(String name, String width) {
        int w = width == null ? 400 : Math.max(1, Math.min(2000, Integer.parseInt(width)));
        int h = Math.max(1, w * 3 / 4);
        int hash = name.replaceAll("\\.png$", "").hashCode();
        byte red = (byte) (80 + (hash & 0x7f)), green = (byte) (80 + ((hash >> 8) & 0x7f)), blue = (byte) (80 + ((hash >> 16) & 0x7f));
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = red;
                raw[i++] = green;
                raw[i++] = blue;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) compressed.write(buffer, 0, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return new Reply(200, "image/png", out.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
