/*
 * A three-step hide sequence for a StoryOverlay in which each step schedules the next. Step 0
 * clears pending handler work and waits 1200 ms, step 1 fades the container out over 400 ms, and
 * any later step hides the container and resets the indicator's progress and timer.
 */
package app.storyview

import android.view.View

internal class DelayedViewAction(private val overlay: StoryOverlay, private val step: Int) : Runnable {
    override fun run() {
        when (step) {
            0 -> {
                // Removing all callbacks first means running step 0 again restarts the delay.
                overlay.handler.removeCallbacksAndMessages(null)
                overlay.handler.postDelayed(DelayedViewAction(overlay, 1), 1200)
            }
            1 -> {
                overlay.container.apply {
                    animate().cancel()
                    animate()
                        .alpha(0f)
                        .setDuration(400)
                        .withEndAction(DelayedViewAction(overlay, 2))
                }
            }
            else -> {
                overlay.container.visibility = View.GONE
                overlay.indicator?.apply {
                    progress = 0
                    timer = null
                }
            }
        }
    }
}
