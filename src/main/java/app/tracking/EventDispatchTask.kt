package app.tracking

import app.peltedor.layer.PeltedorGroupItem
import app.peltedor.layer.PeltedorItem
import app.peltedor.layer.PeltedorLayerItem
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import kotlinx.serialization.json.JsonObject

/**
 * Runnable wrapper so a trackEvent call can be queued and run later.
 */
internal class EventDispatchTask(
    private val peltedorTracker: AnalyticsTracker,
    private val event: AnalyticsEventType,
    private val payload: JsonObject?,
    private val sessionId: String?,
) : Runnable {
    /**
     * Never assigned, so trackEvent always gets null here, including the onDone, onSuccess and
     * onError callbacks.
     */
    private val storyItem: PeltedorGroupItem? = null
    private val layer: PeltedorItem? = null
    private val handler: PeltedorLayerItem? = null
    private val component: StoryComponent? = null
    private val onDone: ((success: Boolean) -> Unit)? = null
    private val onSuccess: ((result: Any?) -> Unit)? = null
    private val onError: ((result: Any?) -> Unit)? = null
    private val cart: STRCart? = null
    private val cartItem: STRCartItem? = null

    override fun run() {
        // Arguments are positional, so their order must follow trackEvent's parameters.
        peltedorTracker.trackEvent(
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
