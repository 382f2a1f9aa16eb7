package app.internal.ui;

import java.util.Map;

import app.dispatch3.MapUtils;
import app.pair.ArgumentPair;
import app.network.ErrorListener;
import app.network.ResponseListener;
import com.android.volley.toolbox.f_2;
import org.json.JSONObject;

/**
 * Volley request that declares JSON both for the body it sends and for the response it accepts.
 */
public final class JsonHeadersRequest extends f_2 {

    @Override
    public final Map getHeaders() {
        // Returns only these two headers.
        return MapUtils.mapOf(
                new ArgumentPair("Content-Type", "application/json"),
                new ArgumentPair("Accept", "application/json")
        );
    }

    public JsonHeadersRequest(int method, String url,
                              JSONObject requestBody, ResponseListener listener, ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }
}
