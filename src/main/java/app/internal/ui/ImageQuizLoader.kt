/*
 * Tracks which story layers are active at a playback time and reports what changed. loadLayers
 * first resets all state. It then takes the item's own non-null layers, sorts them and evaluates
 * time 0. If there are no usable layers and a URL is given, it instead queues an uncached network
 * request whose ResponseHandler is given this loader. refreshForTime compares the layers active
 * now with those active on the previous call and passes the started and ended lists to
 * onMetadataUpdated.
 */
package app.internal.ui

import android.content.Context
import app.encoding.SwitchComparator
import app.handler.ResponseHandler
import N6.StoryLayerCallback
import app.listener.SuccessListener
import app.internal.ui.JsonHeadersRequest
import app.network.RequestRetryPolicy
import app.story.layer.StoryItem
import app.story.layer.StoryLayerItem
import app.util.AppUtils

internal class ImageQuizLoader(
    val context: Context,
) {
    var layers: List<StoryLayerItem>? = null
    var viewSink: StoryLayerCallback? = null
    /**
     * lateinit: refreshForTime throws if this is unassigned the first time any layer starts or
     * ends.
     */
    lateinit var onMetadataUpdated: (List<StoryLayerItem>, List<StoryLayerItem>) -> Unit
    var isLoading: Boolean = false
    /**
     * Result of the last refreshForTime, kept so the next call can compute the difference.
     */
    var activeLayers = ArrayList<StoryLayerItem>()

    fun loadLayers(storyItem: StoryItem, url: String?) {
        // Reset happens before any branch, so with no layers and no URL the loader simply stays
        // empty.
        isLoading = false
        activeLayers = ArrayList()
        this.layers = null
        val layers = storyItem.media.layers
        // A list holding only nulls counts as unusable and falls through to the URL.
        if (!layers.isNullOrEmpty() && layers.any { it != null }) {
            this.layers = layers.filterNotNull().sortedWith(SwitchComparator(8))
            refreshForTime(0)
        } else if (url != null) {
            // No usable embedded layers: fetch them from the given URL
            val request = JsonHeadersRequest(
                0,
                url,
                null,
                ResponseHandler(
                    storyItem,
                    this,
                    url,
                    3
                ),
                SuccessListener(4)
            )
            request.setRetryPolicy(RequestRetryPolicy(1f, 10_000, 3))
            request.setShouldCache(false)
            AppUtils.startThreadPool(context).add(request)
        }
    }

    fun refreshForTime(ms: Long) {
        // A layer is active while the given time lies strictly inside its time window
        val activeNow = ArrayList<StoryLayerItem>()
        layers?.forEach {
            // A missing start or end means that side is unbounded; with start 1000 and end 5000,
            // times 1000 and 5000 are outside and 1001 is inside.
            if ((it.startTime ?: Long.MIN_VALUE) < ms && (it.endTime
                    ?: Long.MAX_VALUE) > ms
            ) {
                activeNow.add(it)
            }
        }
        val endedLayers = ArrayList<StoryLayerItem>()
        activeLayers.forEach {
            // contains compares with equals, so each diff costs one list scan per layer.
            if (!activeNow.contains(it)) {
                endedLayers.add(it)
            }
        }
        val startedLayers = ArrayList<StoryLayerItem>()
        activeNow.forEach {
            if (!activeLayers.contains(it)) {
                startedLayers.add(it)
            }
        }
        activeLayers = activeNow
        // Fires only when something changed, so repeated calls at the same time report nothing.
        if (startedLayers.isNotEmpty() || endedLayers.isNotEmpty()) {
            onMetadataUpdated.invoke(startedLayers, endedLayers)
        }
    }
}
