/*
 * Builds a POST to a caller-supplied URL carrying a JSON payload. A TrackEventCallback receives
 * both success and error responses.
 */
package app.tracking

import com.appsamurai.storyly.StorylyInit
import com.android.volley.toolbox.StoriesPostRequest
import app.storyly.layer.StorylyGroupItem
import kotlinx.serialization.json.JsonObject

internal class StorylyApiRequest(
    private val authToken: String?,
    private val storyGroup: StorylyGroupItem?,
    private val storyly: StorylyInit,
    private val payload: JsonObject,
    url: String?,
    listener: TrackEventCallback,
    errorListener: TrackEventCallback
) : StoriesPostRequest(url, listener, errorListener) {
    override fun getBody(): ByteArray {
        return payload.toString().toByteArray(Charsets.UTF_8)
    }

    override fun getHeaders(): Map<String, String> {
        return mapOf(
            "Content-Type" to "application/json",
            "Accept" to "application/json",
            "Authorization" to (authToken ?: storyGroup?.storylyId ?: storyly.storylyId),
        )
    }
}
