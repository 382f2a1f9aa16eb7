// Stand-in for the app's back end (test and local use only): the server's state, kept in memory for
// the life of one server, and the data files it ships (products, countries, pages...).
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {
    final File dataDir;
    private final Map<String, Object> files = new HashMap<>();

    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    final Map<Long, Article> articles = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Invoice> invoices = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> cards = new HashMap<>();
    final Map<String, Photo> photos = new LinkedHashMap<>();
    final Map<String, Video> videos = new LinkedHashMap<>();
    final Set<String> usedSubscriptionCodes = new HashSet<>();
    final Map<String, String> passwordResets = new HashMap<>();
    private final Set<String> paidReferences = new HashSet<>();
    private long nextArticleId = 1000;
    private long nextOrder = 100000;

    Store(File dataDir) {
        this.dataDir = dataDir;
    }

    // ---- data files ------------------------------------------------------------------------

    /** A data file by its path under data/ without ".json", or null when it does not exist. */
    Object data(String name) {
        return files.computeIfAbsent(name, n -> {
            File file = new File(dataDir, n + ".json");
            if (!file.isFile()) return null;
            try {
                return Json.parse(Files.readString(file.toPath(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String name) {
        Object value = data(name);
        return value == null ? List.of() : (List<Map<String, Object>>) value;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> map(String name) {
        Object value = data(name);
        return value == null ? Map.of() : (Map<String, Object>) value;
    }

    Map<String, Object> product(String tag) {
        for (Map<String, Object> p : list("products")) if (p.get("tag").equals(tag)) return p;
        return null;
    }

    Map<String, Object> requireProduct(String tag) {
        Map<String, Object> product = tag == null ? null : product(tag);
        if (product == null) throw new ApiError(404, "CBE-9", "Unknown product '" + tag + "'.");
        return product;
    }

    Map<String, Object> country(String tag) {
        if (tag == null) return null;
        for (Map<String, Object> c : list("countries")) {
            if (tag.equalsIgnoreCase((String) c.get("tag")) || tag.equalsIgnoreCase((String) c.get("tag_alpha2"))) return c;
        }
        return null;
    }

    /** A product's unit price in a currency, from its price list. */
    @SuppressWarnings("unchecked")
    static long price(Map<String, Object> prices, String currency) {
        Object cents = prices == null ? null : prices.get(currency.toUpperCase(Locale.ROOT));
        return cents == null ? 0 : ((Number) cents).longValue();
    }

    // ---- money -----------------------------------------------------------------------------

    static String format(long cents, String currency) {
        String amount = String.format(Locale.ROOT, "%d.%02d", cents / 100, Math.abs(cents % 100));
        switch (currency.toUpperCase(Locale.ROOT)) {
            case "EUR": return amount.replace('.', ',') + " €";
            case "USD": return "$" + amount;
            case "GBP": return "£" + amount;
            default: return amount + " " + currency.toUpperCase(Locale.ROOT);
        }
    }

    static Map<String, Object> money(long cents, String currency) {
        return Json.obj("cents", cents, "currency", currency.toUpperCase(Locale.ROOT), "formatted_price", format(cents, currency));
    }

    /** The pages' price block: the formatted price in each currency the pages know. */
    static Map<String, Object> prices(Map<String, Object> priceList, long percentOff) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String currency : List.of("EUR", "USD", "GBP")) {
            out.put(currency.toLowerCase(Locale.ROOT), format(price(priceList, currency) * (100 - percentOff) / 100, currency));
        }
        return out;
    }

    // ---- users and sessions ----------------------------------------------------------------

    static final class User {
        final String id;
        boolean guest = true;
        String email, passwordHash, firstName, lastName, gender, birth, sponsorCode;
        Boolean hasChildren;
        boolean optIn, anonymized;
        String country = "FRA", currency = "EUR", lang = "fr";
        String token, fotomToken, galleryToken;
        final Map<String, String> oauth = new HashMap<>();
        final Cart cart = new Cart();
        Map<String, Object> savedCard;
        Map<String, Object> consents;
        final Map<String, Map<String, Object>> subscriptions = new LinkedHashMap<>();

        User(String id) {
            this.id = id;
        }
    }

    static final class Cart {
        final List<String> promos = new ArrayList<>();
        boolean express;
        Map<String, Object> shipAddress, billAddress;
        String temporaryEmail, orderNumber;
    }

    User newUser(String country, String currency) {
        User user = new User(String.valueOf(users.size() + 1));
        Map<String, Object> c = country(country);
        if (c != null) {
            user.country = (String) c.get("tag");
            user.currency = (String) c.get("currency");
        }
        if (currency != null && !currency.isBlank()) user.currency = currency.toUpperCase(Locale.ROOT);
        users.put(user.id, user);
        newTokens(user);
        return user;
    }

    /** Fresh tokens for a user, as each sign-in gives; the old ones stop working. */
    void newTokens(User user) {
        if (user.token != null) {
            tokens.remove(user.token);
            tokens.remove(user.fotomToken);
            tokens.remove(user.galleryToken);
        }
        user.token = "lt-" + UUID.randomUUID();
        user.fotomToken = "ft-" + UUID.randomUUID();
        user.galleryToken = "gt-" + UUID.randomUUID();
        tokens.put(user.token, user);
        tokens.put(user.fotomToken, user);
        tokens.put(user.galleryToken, user);
    }

    User userByToken(String token) {
        return tokens.get(token);
    }

    User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (!u.guest && email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    static String hash(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a guest leaves behind when it signs in: its cart and drafts go to the account. */
    void mergeGuest(User guest, User into) {
        if (guest == null || !guest.guest || guest == into) return;
        for (Article a : articles.values()) if (a.userId.equals(guest.id)) a.userId = into.id;
        for (Photo p : photos.values()) if (p.userId.equals(guest.id)) p.userId = into.id;
        for (String promo : guest.cart.promos) if (!into.cart.promos.contains(promo)) into.cart.promos.add(promo);
    }

    Map<String, Object> session(User user) {
        String expires = Instant.now().plus(30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString();
        long photoCount = photos.values().stream().filter(p -> p.userId.equals(user.id)).count();
        Map<String, Object> referral = map("settings");
        Map<String, Object> details = Json.obj("email", user.email, "firstname", user.firstName, "lastname", user.lastName,
                "gender", user.gender, "has_children", user.hasChildren, "photo_count", photoCount, "birth", user.birth,
                "sponsor_promo_code", user.sponsorCode, "opt_in", user.optIn,
                "wallet", money(0, user.currency),
                "referral_amount", money(price(castMap(referral.get("referral_amount")), user.currency), user.currency));
        return Json.obj(
                "user", Json.obj("id", user.id, "guest", user.guest, "details", details),
                "lanbedor_token", Json.obj("value", user.token, "expires_at", expires),
                "fotom_token", Json.obj("value", user.fotomToken, "expires_at", expires),
                "fotom_gallery_token", Json.obj("value", user.galleryToken, "expires_at", expires));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }

    // ---- articles, orders and payments ------------------------------------------------------

    static final class Article {
        final long id;
        String userId;
        String productTag;
        int quantity;
        boolean inCart, ordered, recovered, gift;
        String title;
        final Map<String, Object> options = new LinkedHashMap<>();
        /** The product's add-ons chosen: slug to value. */
        final Map<String, Object> addons = new LinkedHashMap<>();
        Map<String, Object> content;
        /** The price the customer chose (a gift card's amount), in cents of their currency; null takes the product's. */
        Long amount;
        Instant updatedAt = Instant.now();

        Article(long id, String userId, String productTag) {
            this.id = id;
            this.userId = userId;
            this.productTag = productTag;
        }
    }

    Article newArticle(User user, String productTag, int quantity) {
        Map<String, Object> product = requireProduct(productTag);
        Article article = new Article(nextArticleId++, user.id, productTag);
        article.quantity = Math.max(1, quantity);
        article.title = (String) product.get("name");
        articles.put(article.id, article);
        return article;
    }

    /** The caller's own article; another user's or an unknown id is CBE-7, as the app expects. */
    Article article(User user, String id) {
        Article article = null;
        try {
            article = articles.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
            // not an article id
        }
        if (article == null || !article.userId.equals(user.id)) {
            throw new ApiError(404, "CBE-7", "This creation could not be found.");
        }
        return article;
    }

    List<Article> articlesOf(User user) {
        List<Article> out = new ArrayList<>();
        for (Article a : articles.values()) if (a.userId.equals(user.id) && !a.ordered) out.add(a);
        return out;
    }

    static final class Order {
        String number, userId, currency, paidAt, platform;
        long total, shipping;
        boolean gift, express;
        Map<String, Object> address;
        final List<Article> articles = new ArrayList<>();
    }

    String newOrderNumber() {
        return "PB" + (nextOrder++);
    }

    static final class Invoice {
        String id, orderNumber, currency, source;
        long amount;
        boolean authorized;
    }

    void markPaid(String reference) {
        if (reference == null || reference.isBlank()) throw new ApiError(422, "SRV-1", "No reference to mark paid.");
        paidReferences.add(reference);
    }

    /** Paid only where a test's own call said so, by invoice id or order number. */
    boolean paid(Invoice invoice) {
        return invoice != null && invoice.authorized
                && (paidReferences.contains(invoice.id) || paidReferences.contains(invoice.orderNumber));
    }

    // ---- photo cloud --------------------------------------------------------------------------

    static final class Photo {
        String id, userId, providerTag, sha1, day;
        int width, height;
        byte[] bytes;
    }

    static final class Video {
        String id, userId, contentType, md5;
        byte[] bytes;
    }
}
