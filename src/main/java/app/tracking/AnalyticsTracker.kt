package app.tracking

import android.content.Context
import app.peltedor.layer.EndpointConstants
import app.peltedor.layer.PeltedorGroupItem
import app.peltedor.layer.PeltedorItem
import app.peltedor.layer.PeltedorLayerItem
import com.android.volley.RequestQueue
import com.android.volley.toolbox.NoCache
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.analytics.PeltedorEvent
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Tracks what the viewer does with stories: each event goes to the app's listener as a
 * [PeltedorEvent] (when it has one) and is posted to the analytics endpoint for the viewer
 * [userId], a random id kept for this installation.
 */
internal class AnalyticsTracker(
    context: Context,
    private val onStoryEvent: (PeltedorEvent, StoryGroup?, Story?, StoryComponent?) -> Unit,
) {
    var peltedorInit: PeltedorInit? = null

    /** The viewer's stories requests: over HttpURLConnection, nothing kept in a cache. */
    val requestQueue: RequestQueue = RequestQueue(NoCache(), UrlConnectionNetwork()).apply { start() }

    val userId: String = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).let { prefs ->
        prefs.getString(USER_ID, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(USER_ID, it).apply() }
    }

    fun track(event: AnalyticsEventType, groupItem: PeltedorGroupItem?, storyItem: PeltedorItem?, payload: JsonObject? = null) =
        trackEvent(event, groupItem, storyItem, null, null, payload)

    fun trackEvent(
        event: AnalyticsEventType,
        groupItem: PeltedorGroupItem?,
        storyItem: PeltedorItem?,
        layerItem: PeltedorLayerItem?,
        component: StoryComponent?,
        payload: JsonObject?,
        onDone: ((success: Boolean) -> Unit)? = null,
    ) {
        event.appEvent?.let { onStoryEvent(it, groupItem?.toStoryGroup(), storyItem?.toStory(), component) }
        val init = peltedorInit ?: return
        val body = buildJsonObject {
            put("event_type", event.wireName)
            put("user_id", userId)
            put("story_group_id", groupItem?.id)
            put("story_id", storyItem?.storyId)
            put("story_component_id", layerItem?.layerId ?: component?.id)
            payload?.let { put("payload", it) }
        }
        val url = EndpointConstants().peltedorAnalyticsEndpoint.replace("{token}", groupItem?.peltedorId ?: init.peltedorId)
        val callback = TrackEventCallback(1, onDone?.let { done -> { result: Any? -> done(result == true) } })
        requestQueue.add(PeltedorApiRequest(null, groupItem, init, body, url, callback, callback))
    }

    private companion object {
        const val PREFS = "peltedor"
        const val USER_ID = "user_id"
    }
}
