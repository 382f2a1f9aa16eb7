package app.storyview2

import android.content.Context
import com.appsamurai.peltedor.PeltedorView
import app.compose.content.GestureFunctionRef
import store.StoryDataStore
import app.tracking.AnalyticsTracker

/**
 * Builds one of two objects by id: 0 gives a StoryDataStore wired to this view's handlers, and any
 * other id gives an AnalyticsTracker.
 */
class ViewInitializer(
    private val context: Context,
    private val peltedorView: PeltedorView,
    private val id: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            0 -> StoryDataStore(
                context, peltedorView.peltedorInit,
                PeltedorView.i(peltedorView),
            ).apply {
                // Each number passed to a handler picks which branch of its invoke runs, so
                // changing one reroutes that callback.
                this.onRequestGroups =
                    ViewActionHandler(peltedorView, 3)
                this.onGroupsLoaded =
                    ViewInteractionHandler(
                        peltedorView, 1
                    )
                this.onError = ViewCallback(peltedorView, 4)
            }

            else -> AnalyticsTracker(
                context,
                GestureFunctionRef(
                    4,
                    peltedorView,
                    PeltedorView::class.java,
                    "onStoryEvent",
                    "onStoryEvent(Lcom/appsamurai/peltedor/analytics/PeltedorEvent;Lcom/appsamurai/peltedor/StoryGroup;Lcom/appsamurai/peltedor/Story;Lcom/appsamurai/peltedor/StoryComponent;)V",
                    0,
                    2,
                ),
                ProductEventForwarder(peltedorView),
            )
        }
    }
}
