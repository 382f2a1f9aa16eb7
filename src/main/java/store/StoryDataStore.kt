package store

import android.content.Context
import app.network2.CacheSource
import app.storyly.layer.EndpointConstants
import app.storyly.layer.StorylyData
import app.tracking.AnalyticsTracker
import com.android.volley.toolbox.StringRequest
import com.appsamurai.storyly.StorylyDataSource
import com.appsamurai.storyly.StorylyInit
import java.net.URLEncoder
import kotlinx.serialization.json.Json

/**
 * Loads the story groups of [storylyInit]'s token for the tracker's viewer: the last answer kept
 * on the device first (local data), then the stories endpoint's (filtered by the config's labels).
 * Each decoded list goes to [onGroupsLoaded] with its source; a failed or unreadable answer goes to
 * [onError].
 */
internal class StoryDataStore(
    context: Context,
    var storylyInit: StorylyInit,
    private val tracker: AnalyticsTracker,
) {
    lateinit var onGroupsLoaded: (Any?, Any?, Any?) -> Unit
    lateinit var onError: (Any) -> Unit

    private val cache = context.getSharedPreferences("storyly_cache", Context.MODE_PRIVATE)

    /** The data last shown. */
    var data: StorylyData? = null
        private set

    fun load() {
        val token = storylyInit.storylyId
        cache.getString(token, null)?.let { raw -> decode(raw)?.let { publish(it, StorylyDataSource.StorylyLocalData, CacheSource.Local) } }
        val labels = storylyInit.config.labels.joinToString(",")
        val url = EndpointConstants().storylyListEndpoint.replace("{token}", token) +
            "?user_id=" + tracker.userId + "&labels=" + URLEncoder.encode(labels, "UTF-8")
        val request = StringRequest(url, { raw ->
            val loaded = decode(raw)
            if (loaded == null) {
                onError("Storyly data parse failed")
            } else {
                cache.edit().putString(token, raw).apply()
                publish(loaded, StorylyDataSource.StorylyData, CacheSource.Network)
            }
        }, { error -> onError("Storyly data load failed: ${error.networkResponse?.statusCode ?: error.message}") })
        request.setShouldCache(false)
        tracker.requestQueue.add(request)
    }

    private fun decode(raw: String): StorylyData? =
        try {
            json.decodeFromString(StorylyData.serializer, raw) as StorylyData
        } catch (e: Exception) {
            null
        }

    private fun publish(loaded: StorylyData, source: StorylyDataSource, cacheSource: CacheSource) {
        data = loaded
        onGroupsLoaded(loaded.groupItems, source, cacheSource)
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
