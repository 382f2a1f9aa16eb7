package store

import android.content.Context
import app.network2.CacheSource
import app.peltedor.layer.EndpointConstants
import app.peltedor.layer.PeltedorData
import app.tracking.AnalyticsTracker
import com.android.volley.toolbox.StringRequest
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import java.net.URLEncoder
import kotlinx.serialization.json.Json

/**
 * Loads the story groups of [peltedorInit]'s token for the tracker's viewer: the last answer kept
 * on the device first (local data), then the stories endpoint's (filtered by the config's labels).
 * Each decoded list goes to [onGroupsLoaded] with its source; a failed or unreadable answer goes to
 * [onError].
 */
internal class StoryDataStore(
    context: Context,
    var peltedorInit: PeltedorInit,
    private val tracker: AnalyticsTracker,
) {
    lateinit var onGroupsLoaded: (Any?, Any?, Any?) -> Unit
    lateinit var onError: (Any) -> Unit

    private val cache = context.getSharedPreferences("peltedor_cache", Context.MODE_PRIVATE)

    /** The data last shown. */
    var data: PeltedorData? = null
        private set

    fun load() {
        val token = peltedorInit.peltedorId
        cache.getString(token, null)?.let { raw -> decode(raw)?.let { publish(it, PeltedorDataSource.PeltedorLocalData, CacheSource.Local) } }
        val labels = peltedorInit.config.labels.joinToString(",")
        val url = EndpointConstants().peltedorListEndpoint.replace("{token}", token) +
            "?user_id=" + tracker.userId + "&labels=" + URLEncoder.encode(labels, "UTF-8")
        val request = StringRequest(url, { raw ->
            val loaded = decode(raw)
            if (loaded == null) {
                onError("Peltedor data parse failed")
            } else {
                cache.edit().putString(token, raw).apply()
                publish(loaded, PeltedorDataSource.PeltedorData, CacheSource.Network)
            }
        }, { error -> onError("Peltedor data load failed: ${error.networkResponse?.statusCode ?: error.message}") })
        request.setShouldCache(false)
        tracker.requestQueue.add(request)
    }

    private fun decode(raw: String): PeltedorData? =
        try {
            json.decodeFromString(PeltedorData.serializer, raw) as PeltedorData
        } catch (e: Exception) {
            null
        }

    private fun publish(loaded: PeltedorData, source: PeltedorDataSource, cacheSource: CacheSource) {
        data = loaded
        onGroupsLoaded(loaded.groupItems, source, cacheSource)
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
