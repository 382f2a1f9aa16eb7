/*
 * A Volley JSON object request whose headers declare JSON for both the request body and the
 * accepted response. getHeaders builds a new two-entry map on each call. The constructor passes
 * all five of its arguments straight to JsonObjectRequest.
 */
package app.internal.ui;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import org.json.JSONObject;

public final class JsonHeadersRequest extends JsonObjectRequest {

    @Override
    public final Map<String, String> getHeaders() {
        return MapsKt.mapOf(
                new Pair<>("Content-Type", "application/json"),
                new Pair<>("Accept", "application/json")
        );
    }

    public JsonHeadersRequest(int method, String url,
                              JSONObject requestBody, Listener<JSONObject> listener, ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }
}
