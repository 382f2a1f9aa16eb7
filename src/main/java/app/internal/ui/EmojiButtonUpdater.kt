/*
 * Writes each animated Int from a ValueAnimator into one layout dimension of a view. Type 0 sets
 * the left margin, type 1 sets the height, and any other type sets the right margin.
 */
package app.internal.ui

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout

internal class EmojiButtonUpdater(
    private val button: View,
    private val type: Int
): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when(type){
            0 -> {
                // The animator must produce Int values, or this cast throws.
                val leftMargin = valueAnimator.animatedValue as Int
                (button.layoutParams as? LinearLayout.LayoutParams)?.let {
                    it.leftMargin = leftMargin
                }
                // Changing layout params alone does not relayout the view, so each branch requests
                // layout.
                button.requestLayout()
            }
            1 -> {
                val height = valueAnimator.animatedValue as Int
                button.layoutParams.height = height
                button.requestLayout()
            }
            else -> {
                // Despite its name, this value is written to the right margin.
                val leftMargin = valueAnimator.animatedValue as Int
                (button.layoutParams as? LinearLayout.LayoutParams)?.let {
                    it.rightMargin = leftMargin
                }
                button.requestLayout()
            }
        }
    }
}
