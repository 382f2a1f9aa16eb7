/*
 * A ConstraintLayout that inflates a background and a photo view into itself and keeps the photo
 * in a ColumnAdapters binding. While isDismissing is set, the next touch release hides the view
 * and calls the dismiss listener. setOnDismissListener must be called before that happens, or the
 * lateinit read throws.
 */
package app.gallery3

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.columns.ColumnAdapters
import androidx.viewbinding.ViewBindings

class PhotoZoomView(context: Context) : ConstraintLayout(context, null) {

    val binding: ColumnAdapters

    lateinit var dismissListener: () -> Unit

    var isDismissing = false

    fun setOnDismissListener(listener: () -> Unit) {
        this.dismissListener = listener
    }

    init {
        LayoutInflater.from(context).inflate(LayoutIds.zoom_gallery_photo, this)

        val id = R.id.background
        val id2 = R.id.photo
        val findViewByIdRecursive = ViewBindings.findChildViewById<View>(this, id) as FrameLayout?
        val findViewByIdRecursive2 =
            if (findViewByIdRecursive != null) ViewBindings.findChildViewById<View>(
                this, id2
            ) as ImageView? else null
        // If the background is missing, the photo lookup is skipped and the error names the
        // background; otherwise it names the photo.
        if (findViewByIdRecursive2 == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                    resources.getResourceName(
                        if (findViewByIdRecursive == null) id else id2
                    )
            )
        } else {
            binding = ColumnAdapters(
                3, this, findViewByIdRecursive2
            )
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While isDismissing is false, touches are neither handled here nor passed to child views.
        if (!isDismissing) return false

        ev?.apply {
            if (action == MotionEvent.ACTION_UP) {

                // The flag is cleared before the listener runs, so only one release dismisses the
                // view. That release is consumed.
                isDismissing = false
                dismissListener.invoke()
                visibility = GONE

                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
