// Stand-in for the customer-data platform's API (test and local use only): a datamart's user-activity intake, as
// com.lanbedor.customerdataplatform.workmanager.EventUploadWorker posts to it. An activity is taken only with a
// valid X-Signature: HMAC-SHA256 (lower-case hex) of "path\nkey id\nX-Timestamp\nbody" under the secret of the
// datamart's API key (the one key pair the app is configured with). The activities taken are kept in memory;
// GET /__stub/user_activities lists them for tests.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Mediarithmics {
    private static final String KEY_ID = "YOUR_API_KEY_ID";
    private static final String SECRET = "YOUR_SECRET_KEY";

    private final List<Object> activities = new ArrayList<>();

    static void register(StubServer server, Store store) {
        Mediarithmics cdp = new Mediarithmics();
        server.route("POST", "/v1/datamarts/{datamart}/user_activities", cdp::userActivity);
        server.route("GET", "/__stub/user_activities", r -> Reply.json(Json.obj("data", cdp.activities)));
    }

    private Reply userActivity(Req r) throws Exception {
        String timestamp = r.header("X-Timestamp");
        String signature = r.header("X-Signature");
        String signed = "/v1/datamarts/" + r.p("datamart") + "/user_activities\n" + KEY_ID + "\n" + timestamp + "\n"
                + new String(r.body, StandardCharsets.UTF_8);
        if (timestamp == null || signature == null || !signature.equals(hmac(signed))) {
            throw new ApiError(401, "UNAUTHORIZED", "Bad signature");
        }
        Map<String, Object> activity = r.json();
        if (!(activity.get("$events") instanceof List)) throw new ApiError(400, "BAD_REQUEST", "$events is missing");
        activity.put("datamart_id", r.p("datamart"));
        activities.add(activity);
        return Reply.json(Json.obj("status", "ok", "data", activity));
    }

    private static String hmac(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
