/*
 * Builds and wires the parts of a story view and handles its close and share actions, with kind
 * choosing the work. The header and layer branches return the new object after binding its
 * callbacks back to the same view through StoryViewCallback, StoryViewFunction and further
 * StoryViewActions instances. The close and share branches return Unit. The header's close and
 * share handlers are this class with kinds 2 and 3, so a single header build sets up both.
 */
package N6

import app.tracking.AnalyticsEventType
import app.tracking.AnalyticsTracker
import android.content.Context
import android.widget.FrameLayout
import callbacks.GroupCallback
import com.appsamurai.storyly.ShareType
import com.appsamurai.storyly.StoryType
import com.appsamurai.storyly.config.StorylyConfig
import com.appsamurai.storyly.config.StorylyShareConfig
import helpers.AppHelpers
import kotlin.jvm.internal.Lambda
import app.locale.LocalizedResources
import app.storyly.header.HeaderContainer
import app.internal.ui.StoryLayerPresenter
import storyshare.ShareStoryDialog

/**
 * Actions of a [StoryView], selected by [kind]: building the header (0),
 * building the layer presenter (1), completing the group (2) and showing the share dialog (other).
 */
class StoryViewActions(
    val storylyView: StoryView,
    val context: Context,
    val kind: Int
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Shortcut constructor that uses kind 1, which builds the layer presenter.
     */
    constructor(context: Context, storylyView: StoryView) : this(storylyView, context, 1)

    override fun invoke(): Any =
        when (kind) {
            // Touch start, touch end, header click, icon click and the header's close and share
            // buttons all call back into the same view. Close uses kind 2 of this class and share
            // uses kind 3.
            0 -> {
                val view = storylyView
                val holder = view.binding.stHeaderViewHolder as FrameLayout
                val config: StorylyConfig = view.storylyConfig
                val localization: LocalizedResources = view.localization
                val header = HeaderContainer(holder, config, localization)
                header.onTouchStarted = StoryViewCallback(view, 14)
                header.onTouchEnded = StoryViewCallback(view, 15)
                header.onIconClick = GroupCallback(view, 11)
                header.onCloseClick = StoryViewActions(view, context, 2)
                header.onShareClick = StoryViewActions(view, context, 3)
                header.onHeaderClick = StoryViewCallback(view, 16)
                header
            }

            1 -> {
                val view = storylyView
                val layerView = view.binding.stStorylyLayerView as FrameLayout
                val localization: LocalizedResources = view.localization
                val config: StorylyConfig = view.storylyConfig
                val tracker: AnalyticsTracker = view.storylyTracker
                // Pause, resume and session time go straight to view methods, while load results,
                // reactions, interactions, product and action clicks and completion go through the
                // numbered callback wrappers.
                val layer = StoryLayerPresenter(context, layerView, config, tracker, localization)
                layer.onLayerLoaded = StoryViewFunction(view, 0)
                layer.layerListener = StoryLayerListener(view)
                layer.onPause = view::pause
                layer.onResume = view::resume
                layer.onLayerLoadFailed = StoryViewFunction(view, 1)
                layer.onUserReaction = StoryViewFunction(view, 2)
                layer.onUserInteraction = StoryViewCallback(view, 1)
                layer.onProductSelected = StoryViewCallback(view, 2)
                layer.onActionClick = StoryViewCallback(view, 3)
                layer.onSessionTimeUpdated = view::onItemSessionTimeUpdated
                layer.onCompleted = StoryViewCallback(view, 17)
                layer
            }

            2 -> {
                val view = storylyView
                // The completion event is sent first. The group is finished here only when
                // accessibility is off, so with accessibility on this branch just reports the
                // event.
                view.storylyTracker.sendEvent(
                    AnalyticsEventType.Complete,
                    view.storylyGroupItem,
                    view.storylyItem
                )
                if (!AppHelpers.isAccessibilityEnabled(context)) {
                    view.finishStoryGroup()
                }
                Unit
            }

            else -> {
                val view = storylyView
                // When there is no current story item, both types are null and the dialog is still
                // shown. The share type the user picks goes to shareStory.
                val shareType: ShareType? = view.storylyItem?.shareType
                val storyType: StoryType? = view.storylyItem?.storyType
                val shareConfig: StorylyShareConfig = view.storylyConfig.share
                val localization: LocalizedResources = view.localization
                val dialog = ShareStoryDialog(shareType, storyType, context, shareConfig, localization)
                dialog.onShareTypeSelected = view::shareStory
                dialog.show()
                Unit
            }
        }
}
