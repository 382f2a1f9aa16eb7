package databinding

import android.view.View

/** The views of layout view_loading, included as a full-screen loading overlay. */
class LoadingOverlayBinding(val root: View) {
    companion object {
        @JvmStatic
        fun bind(view: View): LoadingOverlayBinding = LoadingOverlayBinding(view)
    }
}
