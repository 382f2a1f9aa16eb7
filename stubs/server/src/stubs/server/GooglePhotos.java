// Stand-in for Google Photos (test and local use only): the account's user info, the Library API calls that
// app.googlephotos.api.GooglePhotosApi makes (albums, an album's items, the whole library), paged,
// over the library in data/google_photos.json, and the items' images (plain placeholders). A call
// without a bearer token is refused as Google refuses it. Google's sign-in is not rebuilt: the token
// endpoint that app.googleauth.GoogleAuth calls takes any sign-in code and issues tokens; a refresh
// takes only a refresh token it issued and not revoked since (the revocation endpoint, as sign-out calls it).
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

final class GooglePhotos {
    private static final String BASE = "https://photoslibrary.googleapis.com";
    /** Google's page size when the call gives none. */
    private static final int DEFAULT_PAGE_SIZE = 25;

    private final Store store;
    private final Set<String> refreshTokens = new HashSet<>();

    private GooglePhotos(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        GooglePhotos photos = new GooglePhotos(store);
        server.route("GET", "/v1/albums", photos::albums);
        server.route("POST", "/v1/mediaItems:search", photos::search);
        server.route("GET", "/v1/mediaItems", photos::library);
        server.route("GET", "/lr/{id}", r -> Pages.png(r.p("id"), r.q("w")));
        server.route("POST", "/oauth2/v4/token", photos::token);
        server.route("GET", "/oauth2/v2/userinfo", photos::userInfo);
        server.route("POST", "/revoke", photos::revoke);
    }

    /** A bearer access token valid for an hour (OAuth requires its token_type); a sign-in code also gets a refresh token. */
    private Reply token(Req r) {
        String access = "ya29." + UUID.randomUUID();
        if ("refresh_token".equals(r.field("grant_type"))) {
            if (!refreshTokens.contains(r.field("refresh_token"))) throw new ApiError(400, "invalid_grant", "Bad Request");
            return Reply.json(Json.obj("access_token", access, "token_type", "Bearer", "expires_in", 3600));
        }
        if (r.field("code") == null || r.field("code").isBlank()) throw new ApiError(422, "CBE-1", "The field 'code' is missing.");
        String refresh = "1//" + UUID.randomUUID();
        refreshTokens.add(refresh);
        return Reply.json(Json.obj("access_token", access, "token_type", "Bearer", "expires_in", 3600, "refresh_token", refresh));
    }

    /** Revokes a refresh token it issued (given as query or form field), so it refreshes no more; any other token is refused as Google refuses it. */
    private Reply revoke(Req r) {
        String token = r.q("token") != null ? r.q("token") : r.field("token");
        if (!refreshTokens.remove(token)) throw new ApiError(400, "invalid_token", "Token expired or revoked");
        return new Reply(200, "application/json; charset=utf-8", new byte[0]);
    }

    /** The library's account (data/google_photos.json "account"), for a call that names an access token. */
    private Reply userInfo(Req r) {
        String token = r.q("access_token");
        if (token == null || token.isBlank()) throw new ApiError(401, "UNAUTHENTICATED", "Request is missing required authentication credential.");
        return Reply.json(store.map("google_photos").get("account"));
    }

    private void authorize(Req r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).isBlank()) {
            throw new ApiError(401, "UNAUTHENTICATED", "Request is missing required authentication credential.");
        }
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) store.map("google_photos").get(key);
    }

    private List<Map<String, Object>> items() {
        return list("mediaItems");
    }

    /** One page of [all] from the offset that [token] names; the token of the next page, if any. */
    private static Map<String, Object> page(String key, List<Object> all, String token, Object size) {
        int pageSize = size == null ? DEFAULT_PAGE_SIZE : Integer.parseInt(String.valueOf(size));
        int from = token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
        int to = Math.min(all.size(), from + pageSize);
        return Json.obj(key, all.subList(Math.min(from, to), to), "nextPageToken", to < all.size() ? String.valueOf(to) : null);
    }

    private Reply albums(Req r) {
        authorize(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> album : list("albums")) {
            List<?> ids = (List<?>) album.get("mediaItemIds");
            String cover = ids.isEmpty() ? null : String.valueOf(ids.get(0));
            out.add(Json.obj("id", album.get("id"), "title", album.get("title"),
                    "productUrl", BASE + "/album/" + album.get("id"), "isWriteable", false,
                    "mediaItemsCount", String.valueOf(ids.size()),
                    "coverPhotoBaseUrl", cover == null ? null : BASE + "/lr/" + cover, "coverPhotoMediaItemId", cover));
        }
        return Reply.json(page("albums", out, r.q("pageToken"), r.q("pageSize")));
    }

    private Reply search(Req r) {
        authorize(r);
        Map<String, Object> body = r.json();
        String albumId = String.valueOf(body.get("albumId"));
        Map<String, Object> album = null;
        for (Map<String, Object> a : list("albums")) if (albumId.equals(a.get("id"))) album = a;
        if (album == null) throw new ApiError(400, "INVALID_ARGUMENT", "Invalid album ID.");
        List<?> ids = (List<?>) album.get("mediaItemIds");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> item : items()) if (ids.contains(item.get("id"))) out.add(mediaItem(item));
        Object token = body.get("pageToken");
        return Reply.json(page("mediaItems", out, token == null ? null : String.valueOf(token), body.get("pageSize")));
    }

    private Reply library(Req r) {
        authorize(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> item : items()) out.add(mediaItem(item));
        return Reply.json(page("mediaItems", out, r.q("pageToken"), r.q("pageSize")));
    }

    /** Sizes travel as strings, as Google sends them. */
    private static Map<String, Object> mediaItem(Map<String, Object> item) {
        String id = String.valueOf(item.get("id"));
        return Json.obj("id", id, "description", "", "productUrl", BASE + "/photo/" + id, "baseUrl", BASE + "/lr/" + id,
                "mimeType", item.get("mimeType"), "filename", item.get("filename"),
                "mediaMetadata", Json.obj("creationTime", item.get("creationTime"),
                        "width", String.valueOf(item.get("width")),
                        "height", String.valueOf(item.get("height"))));
    }
}
