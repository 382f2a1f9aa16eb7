/*
 * Turns a five-argument layer event callback into an analytics record and a listener notification
 * for the owning story view. The untyped arguments are cast to their expected types. The event is
 * always tracked first, using the view's current group and story. The interaction listener and
 * interaction tracking run afterwards, and only when group, story and component all resolve.
 */
package N6

import com.appsamurai.storyly.Story
import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryGroup
import app.tracking.AnalyticsEventType
import app.tracking.AnalyticsTracker
import kotlin.jvm.internal.Lambda
import app.storyly.layer.StorylyLayerItem

/**
 * Analytics event router.
 *
 * Routes layer interaction events to [AnalyticsTracker], then notifies the
 * story layer interaction listener when group, story and component are known.
 */
class AnalyticsEventHandler(private val view: StoryView) : Lambda<Any>(5), Function5<Any?, Any?, Any?, Any?, Any?, Any> {

    override fun invoke(event: Any?, layer: Any?, comp: Any?, json: Any?, callback: Any?): Any {
        // A null event throws here, while the other four arguments may be null.
        val analyticsEvent = event as AnalyticsEventType
        val layerItem = layer as StorylyLayerItem?
        val component = comp as StoryComponent?
        val jsonValue = json as kotlinx.serialization.json.c_2?
        val onCallback = callback as Function1<*, *>?

        AnalyticsTracker.track(
            view.tracker,
            analyticsEvent,
            view.storylyGroupItem,
            view.currentStory(),
            layerItem,
            component,
            jsonValue,
            onCallback,
            null,
            null,
            null,
            null,
            3968,
        )

        val group: StoryGroup? = view.storylyGroupItem?.toStoryGroup()
        val story: Story? = view.currentStory()?.toStory()
        // A missing group, story or component skips the listener and interaction tracking, but the
        // analytics call above has already run by then.
        if (group != null && story != null && component != null) {
            view.onStoryLayerInteraction(group, story, component)
            view.trackLayerInteraction()
        }

        return Unit
    }
}
