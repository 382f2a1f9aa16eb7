package app.tracking

import com.appsamurai.peltedor.PeltedorInit
import com.android.volley.toolbox.StoriesPostRequest
import app.peltedor.layer.PeltedorGroupItem
import kotlinx.serialization.json.JsonObject

internal class PeltedorApiRequest(
    private val authToken: String?,
    private val storyGroup: PeltedorGroupItem?,
    private val peltedor: PeltedorInit,
    private val payload: JsonObject,
    url: String?,
    listener: TrackEventCallback,
    errorListener: TrackEventCallback
) : StoriesPostRequest(url, listener, errorListener) {
    /**
     * The payload is sent as UTF-8 JSON text.
     */
    override fun getBody(): ByteArray {
        return payload.toString().toByteArray(Charsets.UTF_8)
    }

    /**
     * Authorization falls back from authToken to the group's peltedorId, then to peltedor's
     * peltedorId.
     */
    override fun getHeaders(): Map<String, String> {
        return mapOf(
            "Content-Type" to "application/json",
            "Accept" to "application/json",
            "Authorization" to (authToken ?: storyGroup?.peltedorId ?: peltedor.peltedorId),
        )
    }
}
