package app.storyview

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding.StoryIndicatorBinding
import app.locale.LocalizedResources
import app.storyly.list.PropertyBindingObserver
import com.appsamurai.storyly.data.StorylyItem

/**
 * Holds the container view, the optional indicator binding and the main-thread Handler that
 * DelayedViewAction uses to hide a story overlay, along with the current StorylyItem.
 */
internal class StoryOverlay(
    container: FrameLayout,
    val localizationManager: LocalizedResources
) {

    /* View binding references */
    val container: ViewGroup
    /**
     * While this is null, DelayedViewAction skips the reset of progress and timer.
     */
    var indicator: StoryIndicatorBinding? = null

    /* Helpers */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Reads and writes go through PropertyBindingObserver, which is built with this overlay and 9.
     */
    internal var storylyItem: StorylyItem? by PropertyBindingObserver(this, 9)

    init {
        this.container = container
    }
}
