// Stand-in for the app's back end (test and local use only): the shop API that api2.AuthApi,
// CountryApi, ShopApi, TrackingApi and api3.CartApi call (accounts, settings, articles, cart,
// checkout, payments, orders), computed from the request and the stored state.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Shop {
    private static final String AUTH = "/api/v2/{lang}/";
    private static final String SHOP = "/api/v2/identified/{lang}/";
    private static final String CART = "/api/identified/{ver}/";
    private static final int ORDERS_PER_PAGE = 10;
    /** Template page types that count as the product's pages. */
    private static final List<String> COUNTED_PAGE_TYPES = List.of("single-page", "layflat-page", "month", "print", "mural");

    private final Store store;

    private Shop(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        Shop shop = new Shop(store);
        // accounts
        server.route("POST", AUTH + "logins", shop::login);
        server.route("POST", AUTH + "registers", shop::register);
        server.route("POST", AUTH + "guest_registers", shop::registerGuest);
        server.route("POST", AUTH + "legacy/provider_checks", shop::checkProvider);
        server.route("POST", AUTH + "omniauth_logins", shop::loginWithOAuth);
        server.route("POST", AUTH + "omniauth_registers", shop::registerWithOAuth);
        server.route("POST", AUTH + "legacy/email_checks", shop::checkEmail);
        server.route("POST", AUTH + "settings", shop::settings);
        server.route("POST", SHOP + "settings", shop::updateSettings);
        server.route("GET", "/api/v2/public/{lang}/{country}/{currency}/countries/shippable", shop::countries);
        server.route("GET", SHOP + "user/anonymize", shop::anonymize);
        server.route("PUT", SHOP + "user", shop::updateUser);
        server.route("POST", SHOP + "legacy/android/passwords", shop::passwordReset);
        server.route("POST", SHOP + "legacy/newsletter_subscriptions", r -> shop.newsletter(r, true));
        server.route("DELETE", SHOP + "legacy/newsletter_subscriptions", r -> shop.newsletter(r, false));
        server.route("GET", SHOP + "legacy/android/product_subscriptions/{tag}", shop::productSubscription);
        server.route("PUT", SHOP + "legacy/android/product_subscriptions", shop::activateSubscription);
        server.route("GET", CART + "subscription_codes/{code}/can_be_activated", shop::checkSubscriptionCode);
        server.route("PUT", CART + "usercentrics", shop::usercentrics);
        // articles and cart
        server.route("POST", SHOP + "legacy/android/articles", shop::createArticle);
        server.route("PUT", SHOP + "legacy/android/articles/{id}", shop::updateArticle);
        server.route("PUT", SHOP + "legacy/android/article_add_to_cart/{id}", r -> shop.moveArticle(r, true));
        server.route("DELETE", SHOP + "legacy/article_remove_from_cart/{id}", r -> shop.moveArticle(r, false));
        server.route("POST", SHOP + "legacy/android/recover_articles", shop::recoverArticle);
        server.route("POST", SHOP + "legacy/android/gift_cards", r -> shop.giftCard(r, null));
        server.route("PUT", SHOP + "legacy/android/gift_cards/{id}", r -> shop.giftCard(r, r.p("id")));
        server.route("GET", CART + "cart", r -> Reply.envelope(shop.cart(r.user(), r.host), null));
        server.route("PUT", CART + "cart_shipping_option", shop::shippingOption);
        server.route("PUT", CART + "cart_addresses", shop::updateAddresses);
        server.route("GET", CART + "cart_addresses/prefill", shop::prefillAddresses);
        server.route("PUT", CART + "update_promo_to_cart/{code}", shop::addPromo);
        server.route("DELETE", CART + "remove_promo_from_carts/{code}", shop::removePromo);
        server.route("POST", SHOP + "legacy/zipcode_checks", shop::checkZipCode);
        server.route("GET", CART + "pickup_places", shop::pickupPlaces);
        server.route("GET", CART + "checkout", shop::checkout);
        server.route("GET", CART + "credit_cards", shop::creditCard);
        // payments
        server.route("GET", SHOP + "payments/process_out_cards/{order}", shop::oneClickCard);
        server.route("POST", SHOP + "payments/process_out_cards", shop::registerCard);
        server.route("POST", SHOP + "payments/process_out_invoices", shop::createInvoice);
        server.route("GET", SHOP + "payments/status/{order}", shop::paymentStatus);
        server.route("POST", SHOP + "payments/free_transactions", shop::freeTransaction);
        server.route("POST", SHOP + "payments/direct_transactions", r -> shop.paidTransaction(r, null));
        server.route("POST", SHOP + "payments/process_out_transactions", r -> shop.paidTransaction(r, r.text("remote_invoice_id")));
        // orders
        server.route("GET", SHOP + "legacy/android/orders/history", shop::orderHistory);
        server.route("PUT", SHOP + "legacy/android/order_addresses/{order}", shop::updateOrderAddress);
        server.route("GET", CART + "invoice_links/{order}", shop::invoiceLink);
        server.route("GET", "/order_invoices/{file}", shop::invoicePdf);
        server.route("GET", "/tracking_api/user_purchase_segmentations/{order}", shop::segmentation);
        server.route("PUT", "/tracking_api/product_process_gifts/{order}", shop::gift);
    }

    // ---- accounts ----------------------------------------------------------------------------

    private Reply signedIn(Store.User user) {
        Map<String, Object> session = store.session(user);
        return Reply.envelope(session, session);
    }

    private Reply login(Req r) {
        Store.User user = store.userByEmail(r.need("email"));
        if (user == null || user.anonymized || !Store.hash(r.need("password")).equals(user.passwordHash)) {
            throw new ApiError(401, "CBE-2", "Wrong e-mail or password.");
        }
        store.mergeGuest(r.userOrNull(), user);
        store.newTokens(user);
        return signedIn(user);
    }

    private Reply register(Req r) {
        String email = checkedEmail(r.need("email"));
        String password = r.need("password");
        if (password.length() < 6) throw new ApiError(422, "CBE-3", "The password needs at least 6 characters.");
        Store.User user = upgradeGuestOrCreate(r, email);
        user.passwordHash = Store.hash(password);
        user.optIn = r.flag("newsletter");
        return signedIn(user);
    }

    /** The guest that calls keeps its cart and becomes the account; otherwise a new account. */
    private Store.User upgradeGuestOrCreate(Req r, String email) {
        Store.User caller = r.userOrNull();
        Store.User user = caller != null && caller.guest ? caller : store.newUser(r.text("country_code3"), r.text("currency_code3"));
        user.guest = false;
        user.email = email;
        user.sponsorCode = "FRIEND-" + user.id + email.substring(0, Math.min(3, email.indexOf('@'))).toUpperCase(Locale.ROOT);
        store.newTokens(user);
        return user;
    }

    private String checkedEmail(String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "CBE-3", "This e-mail address is not valid.");
        if (store.userByEmail(email) != null) throw new ApiError(409, "CBE-3", "An account already uses this e-mail address.");
        return email;
    }

    private Reply registerGuest(Req r) {
        return signedIn(store.newUser(r.text("country_code3"), r.text("currency_code3")));
    }

    private Store.User userByIdentity(String provider, String token) {
        for (Store.User u : store.users.values()) if (token.equals(u.oauth.get(provider)) && !u.anonymized) return u;
        return null;
    }

    private Reply checkProvider(Req r) {
        Store.User user = userByIdentity(r.need("name"), r.need("token"));
        return Reply.envelope(Json.obj("user_exists", user != null, "email", user == null ? null : user.email), null);
    }

    private Reply loginWithOAuth(Req r) {
        Store.User user = userByIdentity(r.need("name"), r.need("token"));
        if (user == null) throw new ApiError(404, "CBE-5", "No account uses this sign-in yet.");
        store.mergeGuest(r.userOrNull(), user);
        store.newTokens(user);
        return signedIn(user);
    }

    private Reply registerWithOAuth(Req r) {
        String email = r.need("email");
        Store.User existing = store.userByEmail(email);
        Store.User user;
        if (existing != null) {
            store.mergeGuest(r.userOrNull(), existing);
            store.newTokens(existing);
            user = existing;
        } else {
            user = upgradeGuestOrCreate(r, checkedEmail(email));
            user.optIn = r.flag("newsletter");
        }
        user.oauth.put(r.need("name"), r.need("token"));
        return signedIn(user);
    }

    private Reply checkEmail(Req r) {
        return Reply.envelope(Json.obj("email_exists", store.userByEmail(r.need("email")) != null), null);
    }

    /** The settings for a language and country; the app's version decides its status. */
    private Reply settings(Req r) {
        Map<String, Object> config = store.map("settings");
        List<?> languages = (List<?>) config.get("languages");
        String lang = r.text("lang") == null ? r.lang() : r.text("lang").toLowerCase(Locale.ROOT);
        if (!languages.contains(lang)) lang = "en";
        Map<String, Object> country = store.country(r.text("country_code3"));
        if (country == null) country = store.country((String) config.get("default_country"));
        String currency = (String) country.get("currency");
        Store.User user = r.userOrNull();
        if (user != null) {
            user.lang = lang;
            user.country = (String) country.get("tag");
            currency = user.currency;
        }
        return Reply.envelope(settingsOf(lang, (String) country.get("tag"), currency, versionStatus(r, config)), null);
    }

    private Reply updateSettings(Req r) {
        Store.User user = r.user();
        String currency = r.need("currency_code3").toUpperCase(Locale.ROOT);
        if (!((List<?>) store.map("settings").get("currencies")).contains(currency)) {
            throw new ApiError(422, "CBE-6", "This currency is not offered.");
        }
        user.currency = currency;
        return Reply.envelope(settingsOf(user.lang, user.country, currency, versionStatus(r, store.map("settings"))), null);
    }

    private static Map<String, Object> settingsOf(String lang, String country, String currency, String status) {
        return Json.obj("app_version_status", status, "lang", lang, "country_code3", country, "currency_code3", currency);
    }

    /** "blocked", "deprecated" or "active", from the version in the app's User-Agent. */
    private static String versionStatus(Req r, Map<String, Object> config) {
        Matcher m = Pattern.compile("/android/([0-9.]+)").matcher(String.valueOf(r.header("User-Agent")));
        if (!m.find()) return "active";
        String version = m.group(1);
        if (compareVersions(version, (String) config.get("blocked_below")) < 0) return "blocked";
        if (compareVersions(version, (String) config.get("deprecated_below")) < 0) return "deprecated";
        return "active";
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private Reply countries(Req r) {
        String lang = r.lang();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.list("countries")) {
            if (!Boolean.TRUE.equals(c.get("shippable"))) continue;
            out.add(Json.obj("name", countryName(c, lang), "tag", c.get("tag"), "tag_alpha2", c.get("tag_alpha2")));
        }
        out.sort(Comparator.comparing(c -> (String) c.get("name")));
        return Reply.envelope(out, null);
    }

    private static String countryName(Map<String, Object> country, String lang) {
        Map<String, Object> names = Store.castMap(country.get("names"));
        Object name = names.get(lang);
        return (String) (name != null ? name : names.get("en"));
    }

    private Map<String, Object> apiUser(Store.User user) {
        return Store.castMap(store.session(user).get("user"));
    }

    private Reply updateUser(Req r) {
        Store.User user = r.user();
        Map<String, Object> body = r.json();
        if (body.containsKey("email") && body.get("email") != null && !r.text("email").equalsIgnoreCase(user.email)) {
            user.email = checkedEmail(r.text("email"));
        }
        if (body.containsKey("firstname")) user.firstName = r.text("firstname");
        if (body.containsKey("lastname")) user.lastName = r.text("lastname");
        if (body.containsKey("birth")) user.birth = r.text("birth");
        if (body.containsKey("gender")) user.gender = r.text("gender");
        if (body.containsKey("has_children")) user.hasChildren = r.flag("has_children");
        return Reply.envelope(apiUser(user), null);
    }

    /** Accepted only when every order is delivered; then the account's personal data is erased. */
    private Reply anonymize(Req r) {
        Store.User user = r.user();
        List<String> pending = new ArrayList<>();
        for (Store.Order order : store.orders.values()) {
            if (order.userId.equals(user.id) && !deliveryDates(order.express, order.articles, order.paidAt).get(1).isBefore(today())) {
                pending.add(order.number);
            }
        }
        if (pending.isEmpty()) {
            user.anonymized = true;
            user.email = null;
            user.firstName = null;
            user.lastName = null;
            user.birth = null;
            user.gender = null;
            user.passwordHash = null;
            user.oauth.clear();
            user.savedCard = null;
        }
        return Reply.envelope(Json.obj("accepted", pending.isEmpty(), "orders_not_delivered", pending), null);
    }

    private Reply passwordReset(Req r) {
        Store.User user = store.userByEmail(r.need("email"));
        if (user != null) store.passwordResets.put(user.email, UUID.randomUUID().toString());
        return Reply.envelope(Json.obj("result", user != null), null);
    }

    private Reply newsletter(Req r, boolean subscribe) {
        Store.User user = r.user();
        String email = r.q("temporary_email");
        if (subscribe && user.guest) {
            if (email == null || !email.contains("@")) throw new ApiError(422, "CBE-3", "An e-mail address is needed.");
            user.cart.temporaryEmail = email;
        }
        user.optIn = subscribe;
        return Reply.envelope(Json.obj("opt_in", user.optIn, "email", user.guest ? user.cart.temporaryEmail : user.email), null);
    }

    // ---- product subscriptions (memory box) -------------------------------------------------------

    private Map<String, Object> subscriptionCode(String code) {
        for (Map<String, Object> c : store.list("subscription_codes")) if (c.get("code").equals(code)) return c;
        return null;
    }

    private Reply checkSubscriptionCode(Req r) {
        r.user();
        Map<String, Object> code = subscriptionCode(r.p("code"));
        String message = code == null ? "This code does not exist."
                : store.usedSubscriptionCodes.contains(r.p("code")) ? "This code has already been used." : null;
        return Reply.envelope(Json.obj("can_be_activated", message == null, "user_message", message), null);
    }

    private Reply activateSubscription(Req r) {
        Store.User user = r.user();
        String code = r.need("code");
        Map<String, Object> definition = subscriptionCode(code);
        if (definition == null) throw new ApiError(404, "CBE-8", "This code does not exist.");
        if (!store.usedSubscriptionCodes.add(code)) throw new ApiError(422, "CBE-8", "This code has already been used.");
        String tag = (String) definition.get("product_tag");
        Store.Article article = store.newArticle(user, tag, 1);
        Map<String, Object> subscription = Json.obj(
                "valid_until", LocalDate.now(ZoneOffset.UTC).plusMonths(((Number) definition.get("months")).longValue()).atStartOfDay().atOffset(ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")),
                "total_pages_count", definition.get("pages"), "article_id", String.valueOf(article.id));
        user.subscriptions.put(tag, subscription);
        return Reply.envelope(subscriptionOf(user, tag), null);
    }

    private Reply productSubscription(Req r) {
        Store.User user = r.user();
        if (!user.subscriptions.containsKey(r.p("tag"))) throw new ApiError(404, "CBE-7", "No subscription for this product.");
        return Reply.envelope(subscriptionOf(user, r.p("tag")), null);
    }

    /** The pages used are the prints of this product ordered since the subscription began. */
    private Map<String, Object> subscriptionOf(Store.User user, String tag) {
        Map<String, Object> s = user.subscriptions.get(tag);
        if (s == null) return null;
        long used = 0;
        for (Store.Order order : store.orders.values()) {
            if (!order.userId.equals(user.id)) continue;
            for (Store.Article a : order.articles) if (a.productTag.equals(tag)) used += a.quantity;
        }
        return Json.obj("valid_until", s.get("valid_until"), "total_pages_count", s.get("total_pages_count"),
                "pages_used", used, "article_id", s.get("article_id"));
    }

    private Reply usercentrics(Req r) {
        Store.User user = r.user();
        user.consents = r.json();
        return Reply.envelope(Json.obj("stored", user.consents.size()), null);
    }

    // ---- articles ---------------------------------------------------------------------------

    private Reply createArticle(Req r) {
        Store.User user = r.user();
        String tag = r.text("product");
        Object quantity = r.at("quantity");
        Store.Article article = store.newArticle(user, tag, quantity == null ? 1 : ((Number) quantity).intValue());
        if (Boolean.TRUE.equals(store.requireProduct(tag).get("direct_to_cart"))) article.inCart = true;
        return Reply.envelope(article(article, r.host), null);
    }

    private Reply updateArticle(Req r) {
        Store.User user = r.user();
        Store.Article article = store.article(user, r.p("id"));
        Map<String, Object> body = r.json();
        if (body.containsKey("quantity")) {
            int quantity = ((Number) body.get("quantity")).intValue();
            if (quantity < 1) throw new ApiError(422, "CBE-10", "The quantity must be at least 1.");
            if (Boolean.FALSE.equals(store.requireProduct(article.productTag).get("quantity_is_updatable"))) {
                throw new ApiError(422, "CBE-10", "The quantity of this product can't be changed.");
            }
            article.quantity = quantity;
        }
        // The product chosen among the article's formats, then its add-ons, which replace those chosen before.
        if (body.containsKey("product")) article.productTag = (String) store.requireProduct(String.valueOf(body.get("product"))).get("tag");
        if (body.get("additional_options") instanceof List) {
            article.addons.clear();
            for (Object o : (List<?>) body.get("additional_options")) {
                Map<String, Object> chosen = Store.castMap(o);
                addon(article.productTag, (String) chosen.get("slug"));
                article.addons.put((String) chosen.get("slug"), chosen.get("value"));
            }
        }
        body.forEach((k, v) -> {
            if (k.equals("title")) article.title = String.valueOf(v);
            else if (!List.of("quantity", "product", "additional_options").contains(k)) article.options.put(k, v);
        });
        article.updatedAt = Instant.now();
        return Reply.envelope(article(article, r.host), null);
    }

    private Reply moveArticle(Req r, boolean toCart) {
        Store.Article article = store.article(r.user(), r.p("id"));
        if (article.ordered) throw new ApiError(422, "CBE-7", "This creation has already been ordered.");
        article.inCart = toCart;
        article.updatedAt = Instant.now();
        r.user().cart.orderNumber = null;
        return Reply.envelope(article(article, r.host), null);
    }

    /** A creation ordered before comes back into the cart: a copy, with its content if duplicable. */
    private Reply recoverArticle(Req r) {
        Store.User user = r.user();
        Store.Article old = store.article(user, r.need("id"));
        if (!old.ordered) throw new ApiError(422, "CBE-7", "Only ordered creations can be ordered again.");
        Store.Article copy = store.newArticle(user, old.productTag, old.quantity);
        copy.title = old.title;
        copy.options.putAll(old.options);
        copy.addons.putAll(old.addons);
        copy.content = r.flag("duplicable") && old.content != null ? Store.castMap(Json.copy(old.content)) : null;
        copy.recovered = true;
        copy.inCart = true;
        return Reply.envelope(article(copy, r.host), null);
    }

    /**
     * The older gift card screen's call: a new gift card article (it goes straight to the cart), or the
     * card [id], set to the amount chosen in whole units of the user's currency, printed when its tag is
     * "printable-gift".
     */
    private Reply giftCard(Req r, String id) {
        Store.User user = r.user();
        Object price = r.at("price");
        if (!(price instanceof Number) || ((Number) price).longValue() < 1) {
            throw new ApiError(422, "CBE-1", "The gift card needs an amount.");
        }
        Store.Article article;
        if (id == null) {
            article = store.newArticle(user, "gift-card", 1);
            article.inCart = true;
        } else {
            article = store.article(user, id);
            if (!article.productTag.equals("gift-card")) throw new ApiError(422, "CBE-7", "This creation is no gift card.");
        }
        article.amount = ((Number) price).longValue() * 100;
        if ("printable-gift".equals(r.text("tag"))) article.options.put("printable", true);
        else article.options.remove("printable");
        article.updatedAt = Instant.now();
        return Reply.envelope(article(article, r.host), null);
    }

    static String assetUrl(String host, String name) {
        return "https://" + host + "/assets/" + name + ".png";
    }

    /** The add-on [slug] of the product [tag], as data/products.json gives it. */
    private Map<String, Object> addon(String tag, String slug) {
        Object addons = store.requireProduct(tag).get("addons");
        if (addons != null) for (Object o : (List<?>) addons) if (Store.castMap(o).get("slug").equals(slug)) return Store.castMap(o);
        throw new ApiError(422, "CBE-1", "This product has no add-on " + slug + ".");
    }

    /** The unit price, its add-ons and the extra pages beyond the product's minimum, times the quantity. */
    long articleTotal(Store.Article a, String currency, boolean listPrice) {
        Map<String, Object> p = store.requireProduct(a.productTag);
        Map<String, Object> prices = Store.castMap(listPrice && p.get("list_price") != null ? p.get("list_price") : p.get("price"));
        long unit = a.amount != null ? a.amount : Store.price(prices, currency);
        int pages = pagesOf(a);
        Object min = p.get("min_pages");
        if (min != null && pages > ((Number) min).intValue()) {
            unit += (pages - ((Number) min).intValue()) * Store.price(Store.castMap(p.get("extra_page_price")), currency);
        }
        for (String slug : a.addons.keySet()) unit += Store.price(Store.castMap(addon(a.productTag, slug).get("price")), currency);
        return unit * a.quantity;
    }

    /** The content's pages that count (pages, months, prints), not its covers, spine and matters. */
    int pagesOf(Store.Article a) {
        Object pages = a.content == null ? null : Store.castMap(a.content.get("definition")).get("pages");
        if (!(pages instanceof List)) return 0;
        Object template = store.data("templates/" + store.requireProduct(a.productTag).get("template"));
        List<Object> counted = new ArrayList<>();
        for (Object def : (List<?>) Store.castMap(Store.castMap(template).get("definition")).get("page_definitions")) {
            Map<String, Object> d = Store.castMap(def);
            if (COUNTED_PAGE_TYPES.contains(d.get("type"))) counted.add(d.get("key"));
        }
        int count = 0;
        for (Object page : (List<?>) pages) if (counted.contains(Store.castMap(page).get("page_definition_key"))) count++;
        return count;
    }

    static int photosOf(Store.Article a) {
        Object photos = a.content == null ? null : Store.castMap(a.content.get("definition")).get("selection_photos");
        return photos instanceof List ? ((List<?>) photos).size() : 0;
    }

    /** The article in the shape of com.lanbedor.api.v2.model.ApiArticle. */
    Map<String, Object> article(Store.Article a, String host) {
        Store.User user = store.users.get(a.userId);
        Map<String, Object> p = store.requireProduct(a.productTag);
        String image = assetUrl(host, "products/" + a.productTag);
        Map<String, Object> product = Json.obj("tag", p.get("tag"), "category_slug", p.get("category_slug"),
                "sub_category_slug", p.get("sub_category_slug"), "name", p.get("name"),
                "product_image", Json.obj("3x", image, "2x", image, "1x", image),
                "kustom_page_name_plural", p.get("page_name_plural"), "out_of_stock", Boolean.TRUE.equals(p.get("out_of_stock")),
                "quantity_is_updatable", !Boolean.FALSE.equals(p.get("quantity_is_updatable")),
                "direct_to_cart", Boolean.TRUE.equals(p.get("direct_to_cart")));
        List<Object> options = new ArrayList<>();
        a.options.forEach((k, v) -> options.add(Json.obj("total", Store.money(0, user.currency), "tag", k, "title", k,
                "value", String.valueOf(v), "quantity", 1L)));
        a.addons.forEach((slug, v) -> options.add(Json.obj("total", Store.money(Store.price(Store.castMap(addon(a.productTag, slug).get("price")), user.currency) * a.quantity, user.currency),
                "tag", slug, "title", addon(a.productTag, slug).get("title"), "value", v == null ? null : String.valueOf(v), "quantity", (long) a.quantity)));
        String firstPhoto = firstPhotoId(a);
        return Json.obj("id", String.valueOf(a.id), "quantity", a.quantity, "product", product,
                "total", Store.money(articleTotal(a, user.currency, false), user.currency),
                "total_without_promotion", p.get("list_price") == null ? null : Store.money(articleTotal(a, user.currency, true), user.currency),
                "additional_options", options, "selection_content", null,
                "min_pages", p.get("min_pages"), "max_pages", p.get("max_pages"), "recovered", a.recovered, "gift", a.gift,
                "customer_image_url", firstPhoto == null ? null : "https://" + host + "/photos/" + firstPhoto + ".jpg",
                "photo_count", photosOf(a), "pages_count", pagesOf(a), "title", a.title,
                "subscription", subscriptionOf(user, a.productTag), "ordered_by", user.email);
    }

    private static String firstPhotoId(Store.Article a) {
        if (a.content == null) return null;
        Object photos = Store.castMap(a.content.get("definition")).get("selection_photos");
        if (!(photos instanceof List) || ((List<?>) photos).isEmpty()) return null;
        Object first = ((List<?>) photos).get(0);
        return first instanceof Map ? (String) ((Map<?, ?>) first).get("fotom_id") : null;
    }

    // ---- cart -----------------------------------------------------------------------------------

    private List<Store.Article> cartArticles(Store.User user) {
        List<Store.Article> out = new ArrayList<>();
        for (Store.Article a : store.articlesOf(user)) if (a.inCart) out.add(a);
        return out;
    }

    private static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    /** First and last delivery day: the longest production time, then the carrier's days. */
    private List<LocalDate> deliveryDates(boolean express, List<Store.Article> articles, String from) {
        int production = 0;
        for (Store.Article a : articles) {
            Object days = store.requireProduct(a.productTag).get("production_days");
            if (days != null) production = Math.max(production, ((Number) days).intValue());
        }
        List<?> days = (List<?>) Store.castMap(Store.castMap(store.map("shipping").get("home_delivery")).get(express ? "express" : "normal")).get("days");
        LocalDate start = from == null ? today() : LocalDate.parse(from.substring(0, 10));
        return List.of(start.plusDays(production + ((Number) days.get(0)).intValue()),
                start.plusDays(production + ((Number) days.get(1)).intValue()));
    }

    private Map<String, Object> promo(String code) {
        for (Map<String, Object> p : store.list("promos")) if (((String) p.get("code")).equalsIgnoreCase(code)) return p;
        for (Store.User u : store.users.values()) {
            if (code.equalsIgnoreCase(u.sponsorCode)) {
                return Json.obj("code", u.sponsorCode, "category", "amount", "amount", store.map("settings").get("referral_amount"),
                        "sponsor", u.id);
            }
        }
        return null;
    }

    /** Every amount of the cart, computed from its articles, shipping choice and promo codes. */
    private final class Totals {
        final String currency;
        final long subtotal, threshold, shipping, discount, total;
        final boolean pickup;

        Totals(Store.User user, List<Store.Article> articles) {
            currency = user.currency;
            long sub = 0;
            for (Store.Article a : articles) sub += articleTotal(a, currency, false);
            subtotal = sub;
            threshold = Store.price(Store.castMap(store.map("shipping").get("free_shipping_threshold")), currency);
            pickup = user.cart.shipAddress != null && user.cart.shipAddress.get("pickup_id") != null;
            boolean free = false;
            long off = 0;
            for (String code : user.cart.promos) {
                Map<String, Object> p = promo(code);
                if (p == null || !promoConditionMet(p, sub, currency)) continue;
                switch ((String) p.get("category")) {
                    case "percent": off += sub * ((Number) p.get("percent")).longValue() / 100; break;
                    case "amount": off += Store.price(Store.castMap(p.get("amount")), currency); break;
                    case "free_shipping": free = true; break;
                    default: break;
                }
            }
            shipping = articles.isEmpty() ? 0 : speedPrice(user.cart.express, pickup);
            discount = Math.min(off, sub) + (free ? shipping : 0);
            total = Math.max(0, sub + shipping - discount);
        }

        /** A speed's price; the normal speed is free from the free-shipping threshold on. */
        long speedPrice(boolean express, boolean toPickup) {
            if (!express && threshold > 0 && subtotal >= threshold) return 0;
            Map<String, Object> mode = Store.castMap(store.map("shipping").get(toPickup ? "pickup_carrier" : "home_delivery"));
            return Store.price(Store.castMap(Store.castMap(mode.get(express ? "express" : "normal")).get("price")), currency);
        }
    }

    /** The code of the free-shipping promo, which the cart's banner offers once the threshold is reached. */
    private String freeShippingCode() {
        for (Map<String, Object> p : store.list("promos")) if ("free_shipping".equals(p.get("category"))) return (String) p.get("code");
        return null;
    }

    private boolean promoConditionMet(Map<String, Object> promo, long subtotal, String currency) {
        Object end = promo.get("end_at");
        if (end != null && LocalDate.parse((String) end).isBefore(today())) return false;
        return subtotal >= Store.price(Store.castMap(promo.get("min_total")), currency);
    }

    private Totals totals(Store.User user, List<Store.Article> articles) {
        return new Totals(user, articles);
    }

    /** The cart in the shape of com.lanbedor.api.v2.model.ApiCart; every answer carries the cart's order number, given on first need. */
    Map<String, Object> cart(Store.User user, String host) {
        if (user.cart.orderNumber == null) user.cart.orderNumber = store.newOrderNumber();
        List<Store.Article> articles = cartArticles(user);
        Totals t = totals(user, articles);
        String currency = user.currency;
        List<Object> items = new ArrayList<>();
        boolean inStock = true, shipped = true;
        for (Store.Article a : articles) {
            items.add(article(a, host));
            if (Boolean.TRUE.equals(store.requireProduct(a.productTag).get("out_of_stock"))) inStock = false;
            // A product that is sent by e-mail (the gift card) can't be shipped.
            if (Boolean.FALSE.equals(store.requireProduct(a.productTag).get("shippable"))) shipped = false;
        }
        List<Object> promos = new ArrayList<>();
        for (String code : user.cart.promos) {
            Map<String, Object> p = promo(code);
            promos.add(Json.obj("code", code, "category", p.get("category"), "voucher", Boolean.TRUE.equals(p.get("voucher"))));
        }
        Map<String, Object> shipCountry = user.cart.shipAddress == null ? null : store.country((String) user.cart.shipAddress.get("country_tag"));
        boolean shippable = !articles.isEmpty() && inStock && shipped && (user.cart.shipAddress == null
                || shipCountry != null && Boolean.TRUE.equals(shipCountry.get("shippable")));
        return Json.obj("promos", promos, "shipping_total", Store.money(t.shipping, currency),
                "promo_total", Store.money(t.discount, currency), "total", Store.money(t.total, currency),
                "shippable", shippable, "articles", items,
                "shipping_options", Json.obj("home_delivery", shippingOption(user, t, articles, false),
                        "pickup_carrier", shippingOption(user, t, articles, true)),
                "order_number", user.cart.orderNumber,
                "free_shipping_config", Json.obj("amount_until_promo", Store.money(Math.max(0, t.threshold - t.subtotal), currency),
                        "promo_code", freeShippingCode()));
    }

    private Map<String, Object> shippingOption(Store.User user, Totals t, List<Store.Article> articles, boolean pickup) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (boolean express : new boolean[] {false, true}) {
            Map<String, Object> speed = Store.castMap(Store.castMap(store.map("shipping").get(pickup ? "pickup_carrier" : "home_delivery"))
                    .get(express ? "express" : "normal"));
            List<String> dates = new ArrayList<>();
            for (LocalDate d : deliveryDates(express, articles, null)) dates.add(d.toString());
            long price = t.speedPrice(express, pickup);
            out.put(express ? "express" : "normal", Json.obj("available", Boolean.TRUE.equals(speed.get("available")),
                    "selected", pickup == t.pickup && express == user.cart.express, "delivery_dates", dates,
                    "price", Store.money(price, user.currency)));
        }
        return out;
    }

    private Reply shippingOption(Req r) {
        Store.User user = r.user();
        boolean express = r.flag("shipping_options.express.selected");
        Map<String, Object> speed = Store.castMap(Store.castMap(store.map("shipping").get("home_delivery")).get("express"));
        if (express && !Boolean.TRUE.equals(speed.get("available"))) throw new ApiError(422, "CBE-11", "Express delivery is not available.");
        user.cart.express = express;
        return Reply.envelope(cart(user, r.host), null);
    }

    private Reply addPromo(Req r) {
        Store.User user = r.user();
        String code = r.p("code").trim().toUpperCase(Locale.ROOT);
        Map<String, Object> p = promo(code);
        if (p == null) throw new ApiError(404, "CBE-21", "This promo code does not exist.");
        if (user.id.equals(p.get("sponsor"))) throw new ApiError(422, "CBE-22", "You can't use your own sponsor code.");
        long subtotal = totals(user, cartArticles(user)).subtotal;
        Object end = p.get("end_at");
        if (end != null && LocalDate.parse((String) end).isBefore(today())) throw new ApiError(422, "CBE-22", "This promo code has expired.");
        long min = Store.price(Store.castMap(p.get("min_total")), user.currency);
        if (subtotal < min) {
            throw new ApiError(422, "CBE-23", "Your cart must reach " + Store.format(min, user.currency) + " to use this code.");
        }
        String canonical = (String) p.get("code");
        if (user.cart.promos.contains(canonical)) throw new ApiError(422, "CBE-24", "This promo code is already applied.");
        user.cart.promos.add(canonical);
        return Reply.envelope(cart(user, r.host), null);
    }

    private Reply removePromo(Req r) {
        Store.User user = r.user();
        if (!user.cart.promos.removeIf(c -> c.equalsIgnoreCase(r.p("code").trim()))) {
            throw new ApiError(404, "CBE-21", "This promo code is not in your cart.");
        }
        return Reply.envelope(cart(user, r.host), null);
    }

    // ---- addresses, zip codes and pickup places ---------------------------------------------------

    private boolean zipValid(String zip, String countryTag) {
        Map<String, Object> country = store.country(countryTag);
        return country != null && zip != null && zip.trim().matches((String) country.get("zip"));
    }

    private Reply checkZipCode(Req r) {
        return Reply.envelope(Json.obj("valid_zipcode", zipValid(r.text("zipcode"), r.text("country_tag"))), null);
    }

    private static final List<String> ADDRESS_KEYS = List.of("first_name", "last_name", "company", "address1", "address2", "phone",
            "country_tag", "country_name", "zipcode", "city", "mail", "state", "vat_number", "pickup_id", "pickup_carrier");

    /** A complete address in the app's key order, or CBE-14 with what is wrong. */
    private Map<String, Object> checkedAddress(Object value, String lang) {
        if (!(value instanceof Map)) return null;
        Map<String, Object> in = Store.castMap(value);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : ADDRESS_KEYS) out.put(key, in.get(key));
        // A home address comes with an empty pickup point (the app's createShippingHome): it has none.
        if ("".equals(out.get("pickup_id"))) out.put("pickup_id", null);
        for (String key : List.of("first_name", "last_name", "city", "zipcode")) {
            if (out.get(key) == null || String.valueOf(out.get(key)).isBlank()) {
                throw new ApiError(422, "CBE-14", "The address needs a " + key.replace('_', ' ') + ".");
            }
        }
        if (out.get("pickup_id") == null && (out.get("address1") == null || String.valueOf(out.get("address1")).isBlank())) {
            throw new ApiError(422, "CBE-14", "The address needs a street.");
        }
        Map<String, Object> country = store.country((String) out.get("country_tag"));
        if (country == null || !Boolean.TRUE.equals(country.get("shippable"))) {
            throw new ApiError(422, "CBE-14", "We don't deliver to this country.");
        }
        if (!zipValid((String) out.get("zipcode"), (String) country.get("tag"))) {
            throw new ApiError(422, "CBE-14", "This zip code is not valid for " + countryName(country, lang) + ".");
        }
        out.put("country_tag", country.get("tag"));
        out.put("country_name", countryName(country, lang));
        return out;
    }

    private Map<String, Object> addresses(Store.User user) {
        Object temporary = user.cart.temporaryEmail == null ? null : Json.obj("temporary_email", user.cart.temporaryEmail);
        return Json.obj("ship_address", user.cart.shipAddress, "bill_address", user.cart.billAddress, "user", temporary);
    }

    private Reply updateAddresses(Req r) {
        Store.User user = r.user();
        Map<String, Object> ship = checkedAddress(r.at("ship_address"), r.lang());
        Map<String, Object> bill = checkedAddress(r.at("bill_address"), r.lang());
        if (ship != null) user.cart.shipAddress = ship;
        if (bill != null) user.cart.billAddress = bill;
        String email = r.text("user.temporary_email");
        if (email != null) user.cart.temporaryEmail = email;
        return Reply.envelope(addresses(user), null);
    }

    /** The cart's addresses, else those of the last order, else the account's name. */
    private Reply prefillAddresses(Req r) {
        Store.User user = r.user();
        if (user.cart.shipAddress == null) {
            Store.Order last = null;
            for (Store.Order o : store.orders.values()) if (o.userId.equals(user.id)) last = o;
            if (last != null && last.address != null && last.address.get("pickup_id") == null) {
                user.cart.shipAddress = Store.castMap(Json.copy(last.address));
            } else if (user.firstName != null || user.lastName != null) {
                Map<String, Object> named = new LinkedHashMap<>();
                for (String key : ADDRESS_KEYS) named.put(key, null);
                named.put("first_name", user.firstName);
                named.put("last_name", user.lastName);
                named.put("mail", user.email);
                return Reply.envelope(Json.obj("ship_address", named, "bill_address", null, "user", null), null);
            }
        }
        return Reply.envelope(addresses(user), null);
    }

    /** The places of the country nearest the given point, with their distance. */
    private Reply pickupPlaces(Req r) {
        r.user();
        double lat = Double.parseDouble(required(r, "latitude"));
        double lon = Double.parseDouble(required(r, "longitude"));
        String country = required(r, "country_alpha2");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> place : store.list("pickup_places")) {
            Map<String, Object> c = store.country((String) place.get("country_tag"));
            if (c == null || !country.equalsIgnoreCase((String) c.get("tag_alpha2"))) continue;
            double km = distanceKm(lat, lon, ((Number) place.get("latitude")).doubleValue(), ((Number) place.get("longitude")).doubleValue());
            if (km > 50) continue;
            Map<String, Object> out = Json.obj("pickup_id", place.get("pickup_id"), "pickup_carrier", place.get("pickup_carrier"),
                    "company", place.get("company"), "street", place.get("street"), "street_complement", place.get("street_complement"),
                    "opening_hours", place.get("opening_hours"), "city", place.get("city"), "postcode", place.get("postcode"),
                    "distance", String.format(Locale.ROOT, "%.1f km", km), "country_name", countryName(c, r.lang()),
                    "country_tag", c.get("tag"), "img_dark_logo_url", assetUrl(r.host, "carriers/" + place.get("pickup_carrier") + "-dark"),
                    "img_light_logo_url", assetUrl(r.host, "carriers/" + place.get("pickup_carrier")));
            out.put("_km", km);
            found.add(out);
        }
        found.sort(Comparator.comparingDouble(m -> (Double) m.get("_km")));
        found.forEach(m -> m.remove("_km"));
        return Reply.envelope(found.subList(0, Math.min(10, found.size())), null);
    }

    private static String required(Req r, String name) {
        String v = r.q(name);
        if (v == null || v.isBlank()) throw new ApiError(422, "CBE-1", "The parameter '" + name + "' is missing.");
        return v;
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- checkout and payment -----------------------------------------------------------------

    /** The cart about to be paid. */
    private Reply checkout(Req r) {
        Store.User user = r.user();
        if (cartArticles(user).isEmpty()) throw new ApiError(422, "CBE-20", "Your cart is empty.");
        return Reply.envelope(cart(user, r.host), null);
    }

    private Reply creditCard(Req r) {
        Map<String, Object> card = r.user().savedCard;
        return Reply.envelope(card == null ? null : Json.obj("card_type", card.get("scheme"), "identifier", "**** " + card.get("last_4_digits"),
                "month", card.get("exp_month"), "year", card.get("exp_year")), null);
    }

    private Reply oneClickCard(Req r) {
        Store.User user = r.user();
        requireCartOrder(user, r.p("order"));
        if (user.savedCard == null) throw new ApiError(404, "CBE-30", "No saved card.");
        return Reply.envelope(Json.obj("payment_token", user.savedCard.get("id")), null);
    }

    private Reply registerCard(Req r) {
        Store.User user = r.user();
        requireCartOrder(user, r.need("order_number"));
        Map<String, Object> card = store.cards.get(r.need("card_token"));
        if (card == null) throw new ApiError(422, "CBE-30", "This card could not be read.");
        if (r.flag("store")) user.savedCard = card;
        return Reply.envelope(Json.obj("payment_token", card.get("id")), null);
    }

    private void requireCartOrder(Store.User user, String orderNumber) {
        if (orderNumber == null || !orderNumber.equals(user.cart.orderNumber)) {
            throw new ApiError(404, "CBE-31", "This order is not waiting for payment.");
        }
    }

    private Reply createInvoice(Req r) {
        Store.User user = r.user();
        String number = r.need("order_number");
        requireCartOrder(user, number);
        Store.Invoice invoice = new Store.Invoice();
        invoice.id = "iv_" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        invoice.orderNumber = number;
        invoice.currency = user.currency;
        invoice.amount = totals(user, cartArticles(user)).total;
        boolean alreadyPaid = false;
        for (Store.Invoice old : store.invoices.values()) if (number.equals(old.orderNumber) && store.paid(old)) alreadyPaid = true;
        store.invoices.put(invoice.id, invoice);
        return Reply.envelope(Json.obj("remote_invoice_id", invoice.id, "order_number", number, "already_paid", alreadyPaid), null);
    }

    private Reply paymentStatus(Req r) {
        Store.User user = r.user();
        String number = r.p("order");
        Store.Order order = store.orders.get(number);
        boolean success = order != null && order.userId.equals(user.id);
        boolean pending = false;
        if (!success) {
            if (!number.equals(user.cart.orderNumber)) throw new ApiError(404, "CBE-31", "Unknown order.");
            for (Store.Invoice i : store.invoices.values()) if (number.equals(i.orderNumber) && i.authorized) pending = true;
        }
        return Reply.envelope(Json.obj("success", success, "pending", pending, "order_number", number), null);
    }

    private Reply freeTransaction(Req r) {
        Store.User user = r.user();
        if (user.cart.orderNumber == null) throw new ApiError(404, "CBE-31", "This order is not waiting for payment.");
        if (totals(user, cartArticles(user)).total != 0) throw new ApiError(422, "CBE-32", "This order is not free.");
        return Reply.envelope(payment(placeOrder(user, r.q("platform")), r.host), null);
    }

    /** Settles the order when the processor's invoice for it is paid; otherwise it stays unpaid. */
    private Reply paidTransaction(Req r, String invoiceId) {
        Store.User user = r.user();
        String number = r.need("order_number");
        Store.Order done = store.orders.get(number);
        if (done != null && done.userId.equals(user.id)) return Reply.envelope(payment(done, r.host), null);
        requireCartOrder(user, number);
        Store.Invoice invoice = null;
        for (Store.Invoice i : store.invoices.values()) {
            if (number.equals(i.orderNumber) && (invoiceId == null || i.id.equals(invoiceId))) invoice = i;
        }
        if (invoice == null) throw new ApiError(404, "CBE-31", "No invoice for this order.");
        if (!store.paid(invoice)) {
            return Reply.envelope(Json.obj("success", false, "pending", invoice.authorized, "order", null), null);
        }
        return Reply.envelope(payment(placeOrder(user, r.q("platform")), r.host), null);
    }

    private Store.Order placeOrder(Store.User user, String platform) {
        List<Store.Article> articles = cartArticles(user);
        Totals t = totals(user, articles);
        Store.Order order = new Store.Order();
        order.number = user.cart.orderNumber;
        order.userId = user.id;
        order.currency = user.currency;
        order.total = t.total;
        order.shipping = t.shipping;
        order.express = user.cart.express;
        order.address = user.cart.shipAddress;
        order.platform = platform;
        order.paidAt = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        for (Store.Article a : articles) {
            a.ordered = true;
            a.inCart = false;
            order.articles.add(a);
        }
        store.orders.put(order.number, order);
        user.cart.promos.clear();
        user.cart.orderNumber = null;
        user.cart.express = false;
        return order;
    }

    /** The address of an order may be corrected for two hours after payment. */
    private static Instant correctionEnd(Store.Order order) {
        return Instant.parse(order.paidAt).plus(2, ChronoUnit.HOURS);
    }

    /** That end as the app reads it (an RFC 822 offset, "+0000"); none for an order not shipped to an address. */
    private String correctionDeadline(Store.Order order) {
        return order.address == null ? null : DEADLINE_FORMAT.format(correctionEnd(order));
    }

    private static final DateTimeFormatter DEADLINE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);

    /** The order in the shape of com.lanbedor.api.v2.model.ApiPayment. */
    private Map<String, Object> payment(Store.Order order, String host) {
        List<Object> articles = new ArrayList<>();
        for (Store.Article a : order.articles) {
            Map<String, Object> p = store.requireProduct(a.productTag);
            articles.add(Json.obj("id", String.valueOf(a.id), "product_tag", a.productTag, "quantity", a.quantity,
                    "total", Store.money(articleTotal(a, order.currency, false), order.currency), "product", Json.obj("tag", a.productTag),
                    "product_category_slug", p.get("category_slug"), "product_sub_category_slug", p.get("sub_category_slug")));
        }
        return Json.obj("success", true, "pending", false, "order", Json.obj("number", order.number,
                "total", Store.money(order.total, order.currency), "shipping_total", Store.money(order.shipping, order.currency),
                "articles", articles, "address_correction_deadline_time", correctionDeadline(order), "address", order.address));
    }

    // ---- orders ---------------------------------------------------------------------------------

    private Store.Order ownOrder(Store.User user, String number) {
        Store.Order order = store.orders.get(number);
        if (order == null || !order.userId.equals(user.id)) throw new ApiError(404, "CBE-13", "Unknown order.");
        return order;
    }

    private Reply orderHistory(Req r) {
        Store.User user = r.user();
        int page = r.q("page") == null ? 1 : Math.max(1, Integer.parseInt(r.q("page")));
        List<Store.Order> own = new ArrayList<>();
        for (Store.Order o : store.orders.values()) if (o.userId.equals(user.id)) own.add(0, o);
        List<Object> out = new ArrayList<>();
        for (Store.Order o : own.subList(Math.min(own.size(), (page - 1) * ORDERS_PER_PAGE), Math.min(own.size(), page * ORDERS_PER_PAGE))) {
            List<Object> articles = new ArrayList<>();
            for (Store.Article a : o.articles) {
                Map<String, Object> p = store.requireProduct(a.productTag);
                articles.add(Json.obj("id", String.valueOf(a.id), "quantity", a.quantity, "product_name", p.get("name"),
                        "cross_platform_recoverable", a.content != null, "product_tag", a.productTag,
                        "product_image", Json.obj("public_urls", Json.obj("3x", assetUrl(r.host, "products/" + a.productTag)))));
            }
            List<String> dates = new ArrayList<>();
            // The order history gives its dates with the time and offset that the app's order model reads.
            for (LocalDate d : deliveryDates(o.express, o.articles, o.paidAt)) dates.add(d + "T00:00:00Z");
            String paidAt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withZone(ZoneOffset.UTC).format(Instant.parse(o.paidAt));
            out.add(Json.obj("paid_at", paidAt, "number", o.number, "delivery_dates", dates,
                    "invoice_link", invoiceUrl(r.host, o), "articles", articles,
                    "address_correction_deadline_time", correctionDeadline(o), "address", o.address,
                    "tracking_link", "https://" + r.host + "/tracking/" + o.number));
        }
        return Reply.envelope(out, null);
    }

    private Reply updateOrderAddress(Req r) {
        Store.User user = r.user();
        // The app names the order by its number without the two-letter prefix.
        Store.Order order = null;
        for (Store.Order o : store.orders.values()) if (o.userId.equals(user.id) && o.number.substring(2).equals(r.p("order"))) order = o;
        if (order == null) throw new ApiError(404, "CBE-13", "Unknown order.");
        if (Instant.now().isAfter(correctionEnd(order))) {
            throw new ApiError(422, "CBE-15", "The address of this order can no longer be changed.");
        }
        order.address = checkedAddress(r.json(), r.lang());
        return Reply.envelope(Json.obj("ship_address", order.address, "bill_address", null, "user", null), null);
    }

    private static String invoiceUrl(String host, Store.Order order) {
        return "https://" + host + "/order_invoices/" + order.number + ".pdf";
    }

    private Reply invoiceLink(Req r) {
        return Reply.envelope(Json.obj("invoice_url", invoiceUrl(r.host, ownOrder(r.user(), r.p("order")))), null);
    }

    /** A one-page PDF with the order's lines and total. */
    private Reply invoicePdf(Req r) {
        String file = r.p("file");
        Store.Order order = store.orders.get(file.endsWith(".pdf") ? file.substring(0, file.length() - 4) : file);
        if (order == null) throw new ApiError(404, "CBE-13", "Unknown order.");
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL (Invoice " + order.number + " - " + order.paidAt + ") Tj T*");
        for (Store.Article a : order.articles) {
            text.append(" (").append(a.quantity).append(" x ").append(a.title).append("  ")
                    .append(Store.format(articleTotal(a, order.currency, false), order.currency).replace("€", "EUR").replace("£", "GBP"))
                    .append(") Tj T*");
        }
        text.append(" (Total ").append(Store.format(order.total, order.currency).replace("€", "EUR").replace("£", "GBP")).append(") Tj ET");
        String stream = text.toString().replace("\\", "");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return new Reply(200, "application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Tags from the order's product families and the customer's order count. */
    private Reply segmentation(Req r) {
        Store.User user = r.user();
        Store.Order order = ownOrder(user, r.p("order"));
        long count = store.orders.values().stream().filter(o -> o.userId.equals(user.id)).count();
        List<String> tags = new ArrayList<>();
        tags.add(count == 1 ? "first_order" : "returning_customer");
        for (Store.Article a : order.articles) {
            String tag = "category_" + store.requireProduct(a.productTag).get("category_slug");
            if (!tags.contains(tag)) tags.add(tag);
        }
        return Reply.envelope(Json.obj("tags", tags), null);
    }

    private Reply gift(Req r) {
        Store.Order order = ownOrder(r.user(), r.p("order"));
        order.gift = r.flag("gift");
        for (Store.Article a : order.articles) a.gift = order.gift;
        return Reply.envelope(Json.obj("gift", order.gift), null);
    }
}
