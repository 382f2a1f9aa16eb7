/*
 * Shared state for the story header: the host view, config, localized strings, the callbacks, and
 * two observed properties whose setters rebuild or update headerView through GroupChangeObserver.
 * The callbacks are lateinit and header constructors read some of them, so they must be assigned
 * before storylyGroupItem is set.
 */
package app.storyly.header

import android.view.ViewGroup
import android.widget.FrameLayout
import app.display.ScreenUtils
import app.locale.LocalizedResources
import app.preview.ScreenLambda2
import app.storyly.layer.StorylyGroupItem
import app.storyview2.DimenIds
import com.appsamurai.storyly.config.StorylyConfig
import kotlin.math.max
import N6.StoryActionHandler
import N6.StoryViewActions

internal class HeaderContainer(
    container: FrameLayout,
    val config: StorylyConfig,
    val localizationManager: LocalizedResources
) {

    val container: ViewGroup = container

    lateinit var headerView: HeaderView

    internal var storylyGroupItem by GroupChangeObserver<StorylyGroupItem?>(
        this,
        0
    )

    /**
     * Must be set only after a non-null storylyGroupItem has built headerView.
     */
    internal var storylyCurrentIndex by GroupChangeObserver<Int?>(this, 1)

    lateinit var onStoryClosed: StoryActionHandler
    lateinit var onTimeUpdated: ScreenLambda2
    lateinit var onTimeCompleted: StoryViewActions
    lateinit var onStoryChanged: StoryViewActions
    lateinit var onOptionsClicked: StoryActionHandler
    lateinit var headerIconClicked: StoryActionHandler

    val iconDistanceToBorder: Int =
        container.resources.getDimensionPixelSize(DimenIds.st_story_group_icon_distance_to_border)

    val iconBorderThickness: Int =
        container.resources.getDimensionPixelSize(DimenIds.st_story_group_icon_border_thickness)

    /**
     * Space left inside a 40dp icon after the border distance and thickness, never negative; for
     * example 120 px minus 6 and 3 gives 111.
     */
    val iconInset: Float =
        max(
            ScreenUtils.dpToPixels(40).toFloat() - (iconDistanceToBorder + iconBorderThickness),
            0f
        )
}
