package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding

/** The views of view_season_animation: the oblong frame and the season icon animated over it. */
class SeasonBinding(
    private val rootView: FrameLayout,
    val ivOblong: ImageView,
    val ivSeasonsAnimation: ImageView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
