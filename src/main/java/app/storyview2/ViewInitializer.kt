/*
 * Builds one of two view helpers chosen by id. Id 0 returns a StoryDataStore wired back to the
 * view through handler objects. Any other id returns an AnalyticsTracker that reaches the view's
 * onStoryEvent through a function reference and its product events through a
 * ProductEventForwarder.
 */
package app.storyview2

import android.content.Context
import com.appsamurai.storyly.StorylyView
import app.compose.content.GestureFunctionRef
import store.StoryDataStore
import app.tracking.AnalyticsTracker

class ViewInitializer(
    private val context: Context,
    private val storylyView: StorylyView,
    private val id: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            0 -> StoryDataStore(
                context, storylyView.storylyInit,
                StorylyView.i(storylyView),
            ).apply {
                // Each handler id selects the else branch of its class: ViewActionHandler 3 posts
                // a data refresh, ViewInteractionHandler 1 passes loaded groups to StorylyView.j,
                // and ViewCallback 4 posts the string it receives.
                this.onRequestGroups =
                    ViewActionHandler(storylyView, 3)
                this.onGroupsLoaded =
                    ViewInteractionHandler(
                        storylyView, 1
                    )
                this.onError = ViewCallback(storylyView, 4)
            }

            else -> AnalyticsTracker(
                context,
                GestureFunctionRef(
                    4,
                    storylyView,
                    StorylyView::class.java,
                    "onStoryEvent",
                    "onStoryEvent(Lcom/appsamurai/storyly/analytics/StorylyEvent;Lcom/appsamurai/storyly/StoryGroup;Lcom/appsamurai/storyly/Story;Lcom/appsamurai/storyly/StoryComponent;)V",
                    0,
                    2,
                ),
                ProductEventForwarder(storylyView),
            )
        }
    }
}
