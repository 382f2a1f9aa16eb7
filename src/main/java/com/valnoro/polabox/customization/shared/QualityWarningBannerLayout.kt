/*
 * A red banner that slides down into its resting position when shown, and slides up out of view
 * when tapped or after a delay. showBanner records the resting y, runs the slide-in animation, and
 * then starts the auto-hide timer. slideOutAndHide is used both by the click listener and by the
 * delayed runnable.
 */
package com.valnoro.polabox.customization.shared

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnoro.polabox.R

class QualityWarningBannerLayout(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    private val hideDelayMs = 5000L

    // Y position of the banner when fully shown, remembered on first display
    private var savedY: Float? = null

    init {
        ConstraintLayout.inflate(context, R.layout.quality_warning_banner_view, this)

        setOnClickListener { slideOutAndHide() }

        setBackgroundResource(R.color.error)
    }

    fun showBanner() {

        // Deferred to the view's message queue so that y and height are read once the view has
        // been laid out.
        post {

            // The first call keeps the current y as the resting position. Later calls reuse it,
            // because sliding out leaves y one banner height above rest.
            val finalY = savedY ?: y
            savedY = finalY

            if (visibility == View.INVISIBLE) {
                // A hidden banner starts one height above rest and slides down. For example, with
                // a rest of 200 and a height of 80 it starts at 120.
                y = finalY - height
            }

            visibility = View.VISIBLE

            animateY(finalY) {
                smartHideWithDelay()
            }
        }
    }

    private fun animateY(endY: Float, completion: () -> Unit) {
        animate()
                .y(endY)
                .withEndAction { completion() }
                .start()
    }

    private fun slideOutAndHide() {
        animateY(y - height) {
            visibility = INVISIBLE
        }
    }

    private val hideRunnable = Runnable { slideOutAndHide() }

    private fun scheduleSmartHide() {
        postDelayed(hideRunnable, hideDelayMs)
    }

    private fun smartHideWithDelay() {
        // Cancelling the pending hide first means repeated showBanner calls restart the
        // five-second countdown instead of queueing several hides.
        removeCallbacks(hideRunnable)
        scheduleSmartHide()
    }
}
