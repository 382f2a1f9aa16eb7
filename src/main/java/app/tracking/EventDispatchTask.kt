/*
 * Wraps a single analytics call as a Runnable so it can be run later. Only the tracker, event
 * type, payload and session ID come from the constructor. The run method forwards them to
 * trackEvent along with the remaining fields, which are never assigned.
 */
package app.tracking

import app.storyly.layer.StorylyGroupItem
import app.storyly.layer.StorylyItem
import app.storyly.layer.StorylyLayerItem
import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.data.managers.product.STRCart
import com.appsamurai.storyly.data.managers.product.STRCartItem
import kotlinx.serialization.json.JsonObject

internal class EventDispatchTask(
    private val storylyTracker: AnalyticsTracker,
    private val event: AnalyticsEventType,
    private val payload: JsonObject?,
    private val sessionId: String?,
) : Runnable {
    /**
     * These fields start as null and are never reassigned, so trackEvent always receives null for
     * each of them.
     */
    private val storyItem: StorylyGroupItem? = null
    private val layer: StorylyItem? = null
    private val handler: StorylyLayerItem? = null
    private val component: StoryComponent? = null
    private val onDone: ((success: Boolean) -> Unit)? = null
    private val onSuccess: ((result: Any?) -> Unit)? = null
    private val onError: ((result: Any?) -> Unit)? = null
    private val cart: STRCart? = null
    private val cartItem: STRCartItem? = null

    override fun run() {
        storylyTracker.trackEvent(
            event,
            storyItem,
            layer,
            handler,
            component,
            payload,
            onDone,
            sessionId,
            onSuccess,
            onError,
            cart,
            cartItem
        )
    }
}
