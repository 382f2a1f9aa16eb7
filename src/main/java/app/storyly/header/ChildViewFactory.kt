/*
 * Builds header children on demand from the header root's context, choosing by kind. Kind 0 gives
 * the close drawable, 1 the share drawable, 2 a new FrameLayout, and any other kind a new
 * ImageView.
 */
package app.storyly.header

import Ze.getDrawableCompat

import android.widget.FrameLayout
import android.widget.ImageView

import app.storyview2.DrawableIds

class ChildViewFactory(val owner: HeaderView, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        val header = owner
        val context = header.parentBinding.root.context
        return when (kind) {
            0 -> context.getDrawableCompat(DrawableIds.st_close)
            1 -> context.getDrawableCompat(DrawableIds.st_share_icon)
            2 -> return FrameLayout(context)
            else -> return ImageView(context)
        }

    }
}
