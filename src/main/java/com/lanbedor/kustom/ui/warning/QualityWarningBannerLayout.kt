/*
 * Shows a warning strip that slides down into its resting place and then slides back up and turns
 * invisible, either five seconds after it arrives or when it is tapped. The resting y is saved on
 * the first show, and later shows animate back to that spot. Each arrival clears any pending hide
 * and starts a new one, so repeated shows restart the timer.
 */
package com.lanbedor.kustom.ui.warning

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import colors.getColorCompat
import com.lanbedor.kustom.R

class QualityWarningBannerLayout(context: Context, attributeSet: AttributeSet) :
  ConstraintLayout(context, attributeSet) {

  private val hideDelayMillis = 5000L
  private val hideRunnable = Runnable { hideBanner() }
  private var savedY: Float? = null

  init {
    inflate(context, R.layout.quality_warning_banner_view, this)
    setOnClickListener { hideBanner() }
    setBackgroundColor(context.getColorCompat(R.color.warning48_constant))
    // The banner starts hidden above its position
    hideBanner()
  }

  fun show() {
    post { showBanner() }
  }

  private fun showBanner() {
    // This is saved on the first show and reused afterwards, because hiding moves y up by the
    // banner's height.
    val originalY = savedY ?: y
    savedY = originalY

    if (visibility == View.INVISIBLE) {
      y = originalY - height
    }
    visibility = View.VISIBLE
    animateY(originalY){ smartHideWithDelay() }
  }

  private fun hideBanner() {
    animateY(y -height){ visibility = View.INVISIBLE }
  }

  private fun smartHideWithDelay() {
    removeCallbacks(hideRunnable)
    scheduleAutoHide()
  }

  private fun scheduleAutoHide() {
    postDelayed(hideRunnable, hideDelayMillis)
  }

  private fun animateY(targetTranslation: Float, completion: () -> Unit) {
    animate()
      .y(targetTranslation)
      .withEndAction (completion)
      .start()
  }
}
