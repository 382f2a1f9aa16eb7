/*
 * Holds the state shared by the player footer: the root view that footers go into, config,
 * localization, callback slots and the current holder. Assigning storylyItem rebuilds the footer
 * through its observer, and assigning storylyCurrentIndex forwards the index to the current
 * holder, so storylyGroupItem has to be set before storylyItem.
 */
package app.player.ui

import android.view.ViewGroup
import android.widget.FrameLayout
import app.scheduler.ActivityCallback
import com.appsamurai.storyly.config.StorylyConfig
import app.storyly.layer.StorylyGroupItem
import app.storyly.layer.StorylyItem
import holders.PartsChannel
import app.locale.LocalizedResources

internal class StorylyContainer(
    rootView: FrameLayout,
    val config: StorylyConfig,
    val localizationManager: LocalizedResources,
) {
    val rootView: ViewGroup = rootView

    var playbackState: ActivityCallback? = null
    var progressState: ActivityCallback? = null
    /** Seeks the story to the given position in milliseconds (the story view's onUserSeek). */
    var animator: ((Long) -> Unit)? = null
    var likeState: ActivityCallback? = null
    var viewCountState: ActivityCallback? = null
    var scope: Function3<Any?, Any?, Any?, Any?>? = null

    private val itemObserver: ObservableBinder<StorylyItem> = ObservableBinder(this, 0)
    internal var storylyItem: StorylyItem? by itemObserver

    private val indexObserver: ObservableBinder<Int> = ObservableBinder(this, 1)
    internal var storylyCurrentIndex: Int? by indexObserver

    var currentHolder: PartsChannel? = null
    var storylyGroupItem: StorylyGroupItem? = null
    /**
     * Defaults to true and is read once, when a moments footer is built.
     */
    var isPlaying = true
}
