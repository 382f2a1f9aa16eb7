package visibility

import android.view.View

/** Told when a watched view is laid out visible. */
interface VisibleViewHandler {
    fun onViewVisible(view: View)
}
