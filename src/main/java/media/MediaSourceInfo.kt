package media

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding

/** The binding of the moments footer (st_moments_footer_view): its root and the liked/unliked icons. */
class MediaSourceInfo(
    @JvmField val first: FrameLayout,
    @JvmField val second: ImageView,
    @JvmField val third: ImageView,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = first
}
