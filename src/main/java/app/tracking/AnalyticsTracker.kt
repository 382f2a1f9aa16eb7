/*
 * Each tracked event takes two paths: first the app callback, when the event type has an appEvent,
 * then, once storylyInit is set, a JSON request queued on a cache-less Volley queue. The body
 * names the event, this installation's user id and whichever group, story and component ids are
 * known. The endpoint URL takes its token from the group when it has one, else from the init.
 */
package app.tracking

import android.content.Context
import app.storyly.layer.EndpointConstants
import app.storyly.layer.StorylyGroupItem
import app.storyly.layer.StorylyItem
import app.storyly.layer.StorylyLayerItem
import com.android.volley.RequestQueue
import com.android.volley.toolbox.NoCache
import com.appsamurai.storyly.StorylyInit
import com.appsamurai.storyly.Story
import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryGroup
import com.appsamurai.storyly.analytics.StorylyEvent
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Tracks what the viewer does with stories: each event goes to the app's listener as a
 * [StorylyEvent] (when it has one) and is posted to the analytics endpoint for the viewer
 * [userId], a random id kept for this installation.
 */
internal class AnalyticsTracker(
    context: Context,
    private val onStoryEvent: (StorylyEvent, StoryGroup?, Story?, StoryComponent?) -> Unit,
) {
    /**
     * Until this is set, events reach only the app's listener; nothing is sent to the endpoint.
     */
    var storylyInit: StorylyInit? = null

    /** The viewer's stories requests: over HttpURLConnection, nothing kept in a cache. */
    val requestQueue: RequestQueue = RequestQueue(NoCache(), UrlConnectionNetwork()).apply { start() }

    /**
     * Read from the "storyly" preferences; on the first run a random UUID is generated and saved
     * with apply, so later runs reuse the same id.
     */
    val userId: String = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).let { prefs ->
        prefs.getString(USER_ID, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(USER_ID, it).apply() }
    }

    fun track(event: AnalyticsEventType, groupItem: StorylyGroupItem?, storyItem: StorylyItem?, payload: JsonObject? = null) =
        trackEvent(event, groupItem, storyItem, null, null, payload)

    fun trackEvent(
        event: AnalyticsEventType,
        groupItem: StorylyGroupItem?,
        storyItem: StorylyItem?,
        layerItem: StorylyLayerItem?,
        component: StoryComponent?,
        payload: JsonObject?,
        onDone: ((success: Boolean) -> Unit)? = null,
    ) {
        event.appEvent?.let { onStoryEvent(it, groupItem?.toStoryGroup(), storyItem?.toStory(), component) }
        val init = storylyInit ?: return
        val body = buildJsonObject {
            put("event_type", event.wireName)
            put("user_id", userId)
            put("story_group_id", groupItem?.id)
            put("story_id", storyItem?.storyId)
            // The layer's id takes precedence over the component's; with neither, the field is
            // written as null.
            put("story_component_id", layerItem?.layerId ?: component?.id)
            payload?.let { put("payload", it) }
        }
        // The group's storylyId, when present, replaces {token} in the endpoint; otherwise the
        // init's storylyId does.
        val url = EndpointConstants().storylyAnalyticsEndpoint.replace("{token}", groupItem?.storylyId ?: init.storylyId)
        // onDone, if given, hears success only when the callback's result is exactly true; any
        // other result, null included, is reported as failure.
        val callback = TrackEventCallback(1, onDone?.let { done -> { result: Any? -> done(result == true) } })
        requestQueue.add(StorylyApiRequest(null, groupItem, init, body, url, callback, callback))
    }

    private companion object {
        const val PREFS = "storyly"
        const val USER_ID = "user_id"
    }
}
