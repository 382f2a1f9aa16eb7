// Stand-in for the app's back end (test and local use only): the photo cloud that
// app.photo2.FotomService calls (uploads, remote uploads, galleries, videos), storing what it is
// sent and serving it back.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class PhotoCloud {
    private static final List<String> VIDEO_TYPES = List.of("video/mp4", "video/quicktime", "video/3gpp", "video/webm");

    private final Store store;
    private int nextId = 1;

    private PhotoCloud(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        PhotoCloud cloud = new PhotoCloud(store);
        server.route("POST", "/api/v2/uploads", cloud::upload);
        server.route("POST", "/api/v2/remote_uploads", cloud::remoteUpload);
        server.route("GET", "/api/v2/user_galleries", cloud::galleries);
        server.route("GET", "/api/v2/user_galleries/{id}", cloud::galleryPhotos);
        server.route("POST", "/api/v2/videos", cloud::createVideo);
        server.route("GET", "/api/v2/videos/{id}", cloud::video);
        server.route("PUT", "/video_uploads/{id}", cloud::putVideo);
        server.route("GET", "/video_files/{id}", cloud::videoFile);
        server.route("GET", "/photos/{file}", cloud::photoFile);
    }

    private Reply upload(Req r) {
        Store.User user = r.fotomUser();
        Map<String, byte[]> parts = multipart(r);
        byte[] file = null;
        for (Map.Entry<String, byte[]> part : parts.entrySet()) if (!part.getKey().equals("provider_tag")) file = part.getValue();
        if (file == null || file.length == 0) throw new ApiError(422, "FBE-2", "No file was sent.");
        byte[] tag = parts.get("provider_tag");
        return Reply.envelope(photo(store(user, file, tag == null ? "local" : new String(tag, StandardCharsets.UTF_8).trim(), null)), null);
    }

    /** The photo is fetched from its address; one that can't be fetched is FBE-5, as the app expects. */
    private Reply remoteUpload(Req r) {
        Store.User user = r.fotomUser();
        String url = r.need("photo_url");
        byte[] bytes;
        Store.Photo own = ownPhoto(url);
        try {
            bytes = own != null ? own.bytes : StubServer.fetch(url);
        } catch (Exception e) {
            throw new ApiError(422, "FBE-5", "The photo could not be fetched from its address.");
        }
        return Reply.envelope(photo(store(user, bytes, r.need("provider_tag"), r.text("provider_fk"))), null);
    }

    private Store.Photo ownPhoto(String url) {
        int at = url.indexOf("/photos/");
        if (at < 0) return null;
        return photoByKey(url.substring(at + 8).replaceAll("\\.jpg$", ""));
    }

    /** A photo's address names it by its id or, as the app builds it, by its SHA-1. */
    private Store.Photo photoByKey(String key) {
        Store.Photo photo = store.photos.get(key);
        if (photo != null) return photo;
        for (Store.Photo p : store.photos.values()) if (key.equals(p.sha1)) return p;
        return null;
    }

    private Store.Photo store(Store.User user, byte[] bytes, String providerTag, String providerId) {
        int[] size = imageSize(bytes);
        if (size == null) throw new ApiError(422, "FBE-2", "This file is not a JPEG or PNG picture.");
        String sha1 = digest("SHA-1", bytes);
        for (Store.Photo p : store.photos.values()) if (p.userId.equals(user.id) && p.sha1.equals(sha1)) return p;
        Store.Photo photo = new Store.Photo();
        photo.id = providerId != null && !store.photos.containsKey(providerId) ? providerId : "ph" + (nextId++);
        photo.userId = user.id;
        photo.providerTag = providerTag;
        photo.bytes = bytes;
        photo.sha1 = sha1;
        photo.width = size[0];
        photo.height = size[1];
        photo.day = LocalDate.now(ZoneOffset.UTC).toString();
        store.photos.put(photo.id, photo);
        return photo;
    }

    private static Map<String, Object> photo(Store.Photo p) {
        return Json.obj("provider_fk", p.id, "provider_tag", p.providerTag, "sha1", p.sha1, "width_px", p.width,
                "height_px", p.height, "taken_at", null);
    }

    /** One gallery a day, newest first, its cover the day's first photo. */
    private Reply galleries(Req r) {
        Store.User user = r.fotomUser();
        TreeMap<String, List<Store.Photo>> days = byDay(user);
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Store.Photo>> day : days.descendingMap().entrySet()) {
            out.add(Json.obj("count", day.getValue().size(), "cover", day.getValue().get(0).id, "date", day.getKey()));
        }
        return Reply.envelope(out, null);
    }

    private TreeMap<String, List<Store.Photo>> byDay(Store.User user) {
        TreeMap<String, List<Store.Photo>> days = new TreeMap<>();
        for (Store.Photo p : store.photos.values()) {
            if (p.userId.equals(user.id)) days.computeIfAbsent(p.day, d -> new ArrayList<>()).add(p);
        }
        return days;
    }

    private Reply galleryPhotos(Req r) {
        Store.User user = r.fotomUser();
        List<Store.Photo> photos = byDay(user).get(r.p("id"));
        if (photos == null) throw new ApiError(404, "FBE-3", "This gallery does not exist.");
        int page = r.q("page") == null ? 1 : Math.max(1, Integer.parseInt(r.q("page")));
        int limit = r.q("limit") == null ? 50 : Math.max(1, Integer.parseInt(r.q("limit")));
        int from = Math.min(photos.size(), (page - 1) * limit), to = Math.min(photos.size(), page * limit);
        List<Object> out = new ArrayList<>();
        for (Store.Photo p : photos.subList(from, to)) out.add(photo(p));
        return Reply.envelope(Json.obj("photos", out, "next_page", to < photos.size() ? (Object) (long) (page + 1) : null, "date", r.p("id")), null);
    }

    private Reply createVideo(Req r) {
        Store.User user = r.fotomUser();
        String type = r.need("content_type").toLowerCase();
        if (!VIDEO_TYPES.contains(type)) throw new ApiError(422, "FBE-16", "This video format is not supported.");
        Store.Video video = new Store.Video();
        video.id = "vd" + (nextId++);
        video.userId = user.id;
        video.contentType = type;
        video.md5 = r.need("md5_sum");
        store.videos.put(video.id, video);
        return Reply.envelope(videoOf(video, r.host), null);
    }

    /** Before the upload the signed address takes the file; after it, it serves the file. */
    private static Map<String, Object> videoOf(Store.Video v, String host) {
        // Despite the field name, this address holds no signature in the stub, and putVideo
        // accepts a body on its checksum alone, unlike a true signed address, whose signature the
        // storage service checks before taking the upload.
        String url = v.bytes == null ? "https://" + host + "/video_uploads/" + v.id : "https://" + host + "/video_files/" + v.id;
        return Json.obj("id", v.id, "signed_url", url);
    }

    private Reply video(Req r) {
        Store.User user = r.fotomUser();
        Store.Video video = store.videos.get(r.p("id"));
        if (video == null || !video.userId.equals(user.id)) throw new ApiError(404, "FBE-4", "This video does not exist.");
        return Reply.envelope(videoOf(video, r.host), null);
    }

    /** The upload to the signed address; its MD5 (hex or base64) must match the announced one. */
    private Reply putVideo(Req r) {
        Store.Video video = store.videos.get(r.p("id"));
        if (video == null) throw new ApiError(404, "FBE-4", "This video does not exist.");
        String md5 = digest("MD5", r.body);
        String base64 = Base64.getEncoder().encodeToString(HexFormat.of().parseHex(md5));
        if (!video.md5.equalsIgnoreCase(md5) && !video.md5.equals(base64)) {
            throw new ApiError(422, "FBE-6", "The file does not match its checksum.");
        }
        video.bytes = r.body;
        return new Reply(200, "text/plain", new byte[0]);
    }

    private Reply videoFile(Req r) {
        Store.Video video = store.videos.get(r.p("id"));
        if (video == null || video.bytes == null) throw new ApiError(404, "FBE-4", "This video does not exist.");
        return new Reply(200, video.contentType, video.bytes);
    }

    private Reply photoFile(Req r) {
        Store.Photo photo = photoByKey(r.p("file").replaceAll("\\.jpg$", ""));
        if (photo == null) throw new ApiError(404, "FBE-3", "This photo does not exist.");
        return new Reply(200, photo.bytes[0] == (byte) 0x89 ? "image/png" : "image/jpeg", photo.bytes);
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** The parts of a multipart/form-data body, by their field name. */
    private static Map<String, byte[]> multipart(Req r) {
        String type = String.valueOf(r.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) throw new ApiError(400, "FBE-2", "A multipart body is expected.");
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new LinkedHashMap<>();
        byte[] body = r.body;
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, headerEnd);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            parts.put(name.find() ? name.group(1) : "part" + parts.size(), content);
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Width and height read from a PNG or JPEG header, or null for anything else. */
    static int[] imageSize(byte[] b) {
        if (b.length > 24 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return new int[] {java.nio.ByteBuffer.wrap(b, 16, 4).getInt(), java.nio.ByteBuffer.wrap(b, 20, 4).getInt()};
        }
        if (b.length > 4 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            int i = 2;
            while (i + 9 < b.length) {
                if ((b[i] & 0xff) != 0xff) return null;
                int marker = b[i + 1] & 0xff;
                int length = ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
                if (marker >= 0xc0 && marker <= 0xcf && marker != 0xc4 && marker != 0xc8 && marker != 0xcc) {
                    int height = ((b[i + 5] & 0xff) << 8) | (b[i + 6] & 0xff);
                    int width = ((b[i + 7] & 0xff) << 8) | (b[i + 8] & 0xff);
                    return new int[] {width, height};
                }
                i += 2 + length;
            }
        }
        return null;
    }

    static String digest(String algorithm, byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
