/*
 * Shows a photo in a Material shapeable image view that can round itself into a circle by giving
 * every corner a radius of half its width. The photo's position is read back from the view's tag.
 * Rounding happens at once if the view is already laid out, otherwise on its next layout change.
 */
package com.valnoro.polabox.customization.calendar.month.photos

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel as ShapeModels

class CalendarPhotoView(context: Context, attributeSet: AttributeSet?) : ShapeableImageView(context, attributeSet) {

    /**
     * Null when no tag is set or the tag is not an Int.
     */
    val photoIndex: Int?
        get() = tag as? Int

    /** Rounds the view into a circle, waiting for the next layout when its width is not known yet. */
    fun makeCircular() {
        if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed first, so the radius is applied once, not on every later layout.
                    v.removeOnLayoutChangeListener(this)
                    // For a square view 120 px wide, this gives a 60 px radius, which makes a full
                    // circle.
                    val radius = width / 2f
                    setShapeAppearanceModel(ShapeModels.builder().setAllCorners(CornerFamily.ROUNDED, radius).build())
                }
            })
            return
        }

        val radius = width / 2f
        setShapeAppearanceModel(ShapeModels.builder().setAllCorners(CornerFamily.ROUNDED, radius).build())
    }
}
