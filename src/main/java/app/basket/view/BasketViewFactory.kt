/*
 * Builds a view chosen by kind, always using the host view's Context. Kind 0 gives a horizontal
 * LinearLayout that centres its children vertically, and kind 1 a center-cropped basket icon
 * tinted black. Kinds 2 and 3 give whatever AutofillPhotosContinuation.createView returns for the
 * host, and any other kind gives a FrameLayout hidden with GONE.
 */
package app.basket.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.storyview2.DrawableIds
import tint.ImageTinter

class BasketViewFactory(
    private val host: AutofillPhotosContinuation,
    private val kind: Int,
) : () -> Any {
    /**
     * The kind is fixed at construction, so every call creates a new view of that same kind.
     */
    override fun invoke(): Any = when (kind) {
        0 -> LinearLayout(host.view.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        1 -> AppCompatImageView(host.view.context, null).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(DrawableIds.st_basket)
            ImageTinter.setTintList(this, ColorStateList.valueOf(Color.BLACK))
        }
        2 -> AutofillPhotosContinuation.createView(host)
        3 -> AutofillPhotosContinuation.createView(host)
        else -> FrameLayout(host.view.context).apply {
            visibility = View.GONE
        }
    }
}
