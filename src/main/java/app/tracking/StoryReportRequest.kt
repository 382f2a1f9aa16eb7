/*
 * Builds a POST that reports a story to a fixed endpoint. It sends the given JSON object as a
 * UTF-8 body and the caller's token unchanged as the Authorization header.
 */
package app.tracking

import app.network.SuccessListener
import com.android.volley.toolbox.StoriesPostRequest
import kotlinx.serialization.json.JsonObject

internal class StoryReportRequest(
    private val authToken: String,
    private val body: JsonObject,
    listener: SuccessListener,
    errorListener: SuccessListener
) : StoriesPostRequest("https://api.storyly.io/ugc/v1.31/stories/report", listener, errorListener) {
    override fun getBody(): ByteArray {
        // The JSON is serialised again each time the body is requested.
        return body.toString().toByteArray(Charsets.UTF_8)
    }

    override fun getHeaders(): Map<String, String> {
        return mapOf(
            "Content-Type" to "application/json",
            "Accept" to "application/json",
            "Authorization" to authToken,
        )
    }
}
