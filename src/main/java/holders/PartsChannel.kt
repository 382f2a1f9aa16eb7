package holders

import android.view.View

/**
 * Base of the holders that the story footer (app.player.ui.StorylyContainer) shows: [view] is the
 * holder's root. The footer shows again on a touch and hides after a pause; what a holder draws of
 * the playback (progress, parts, selection) is its own.
 */
open class PartsChannel(val view: Any) {
    val root: Any get() = view

    /** Shows the holder again; a holder that hides itself schedules the next hide after this. */
    open fun resetAutoHide() {
        (view as View).visibility = View.VISIBLE
    }

    /** The auto-hide step: hides the holder until the next touch. */
    fun refresh() {
        (view as View).visibility = View.GONE
    }

    open fun updateProgress(progress: Long?, duration: Long?) = Unit

    open fun showParts(parts: List<*>) = Unit

    open fun onSelected() = Unit

    open fun onDeselected() = Unit

    open fun scheduleAutoHide() = Unit

    open fun cancelAutoHide() = Unit

    /** A new story of the group became current: the holder shows again. */
    open fun setCurrentIndex(index: Int?) {
        if (index != null) resetAutoHide()
    }
}
