/*
 * Resizes an option's poll bar on every animation frame. The width is the animated value, which
 * must be an Int or the cast throws. The height is 20.6% of maxWidth, so a maxWidth of 500 gives
 * 103 px.
 */
package app.internal.ui

import android.animation.ValueAnimator
import android.widget.RelativeLayout

internal class PollBarUpdateListener(
    private val imageQuizOptionView: FillPagesContinuation,
    private val maxWidth: Int,
    private val marginStart: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        imageQuizOptionView.pollResultAnimatedBar.setLayoutParams(
            RelativeLayout.LayoutParams(
                animation.animatedValue as Int, (
                    maxWidth * 0.206f
                ).toInt()
            ).apply {
                // Both rules anchor the bar to the image container's top-start corner, so the
                // container needs a real view id.
                addRule(
                    RelativeLayout.ALIGN_TOP,
                    imageQuizOptionView.optionImageContainer.id
                )
                addRule(
                    RelativeLayout.ALIGN_START,
                    imageQuizOptionView.optionImageContainer.id
                )
                // The same value offsets the bar from the top and from the start.
                topMargin = this@PollBarUpdateListener.marginStart
                setMarginStart(this@PollBarUpdateListener.marginStart)
            }
        )
    }
}
