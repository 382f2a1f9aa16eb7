/*
 * Self-hiding banner that slides down into place when show is called and slides back up out of
 * view after five seconds or on a tap. Its resting position is remembered on the first show, so
 * hiding and showing repeatedly always returns it to the same spot.
 */
package com.lanbedor.kustom.view.warning

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanbedor.kustom.ColorResources
import com.lanbedor.kustom.LayoutIds

internal class QualityWarningBannerLayout(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {
    private val delayMillis = 5000L
    private val hideRunnable = Runnable { hideWithAnimation() }
    /**
     * Resting y captured on the first show; it is needed because hiding moves y itself.
     */
    private var savedY: Float? = null

    init {
        inflate(context, LayoutIds.quality_warning_banner, this)
        setOnClickListener { hideWithAnimation() }
        setBackgroundResource(ColorResources.quality_warning_banner_background)
        hideWithAnimation()
    }

    private fun animateY(endY: Float, completion: () -> Unit) {
        animate().y(endY).withEndAction { completion() }.start()
    }

    /**
     * Moves up by its own height, e.g. from y 0 with height 80 to -80, then becomes invisible.
     */
    private fun hideWithAnimation() = animateY(y - height) {
        visibility = View.INVISIBLE
    }

    private fun scheduleHide() {
        postDelayed(hideRunnable, delayMillis)
    }

    // Restarts the auto-hide countdown
    private fun smartHideWithDelay() {
        removeCallbacks(hideRunnable)
        scheduleHide()
    }

    fun show() {
        post {
            val updatedY = savedY ?: y
            savedY = updatedY

            // When hidden, it is first placed one height above its resting y so the animation
            // slides it in from above.
            if (visibility == View.INVISIBLE) {
                y = updatedY - height
            }

            visibility = View.VISIBLE
            animateY(updatedY, ::smartHideWithDelay)
        }
    }
}
