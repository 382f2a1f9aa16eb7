/*
 * Rearranges a two-sided option's texts as its animation starts, based on the direction in a
 * shared Ref. The Ref is read at start, so the value set before the animation begins decides the
 * layout. RIGHT hides the separator and right text and shows the first text. LEFT does the same
 * with the second text. BOTH shows the two texts pinned to their outer edges. NONE leaves the
 * views untouched.
 */
package app.internal.ui

import android.animation.Animator
import android.view.Gravity
import kotlin.jvm.internal.Ref

internal class OptionTextSwapListener(
    private val reveal: Ref.ObjectRef<SwipeDirection>,
    private val views: QuizOptionViews,
    private val texts: Pair<String, String>,
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) {
        when (reveal.element) {
            SwipeDirection.RIGHT -> {
                views.separator.setVisibility(4)
                views.rightText.setVisibility(4)
                views.leftText.gravity = Gravity.LEFT
                views.leftText.gravity = Gravity.CENTER
                // Widens the left text by separatorWidth minus half of it in integer math; a width
                // of 25 adds 13.
                views.leftText.right = views.leftText.right + (views.separatorWidth - views.separatorWidth / 2)
                views.leftText.text = texts.first
            }
            SwipeDirection.LEFT -> {
                views.separator.setVisibility(4)
                views.leftText.setVisibility(4)
                // Moves the left edge by half the separator width; a width of 25 moves it 12, one
                // less than the RIGHT case.
                views.rightText.setLeft(views.rightText.getLeft() - (views.separatorWidth / 2))
                views.rightText.setGravity(Gravity.LEFT)
                views.rightText.setGravity(Gravity.CENTER)
                views.rightText.text = texts.second
            }
            SwipeDirection.BOTH -> {
                views.leftText.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
                views.leftText.setText(texts.first)
                views.rightText.setGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
                views.rightText.setText(texts.second)
            }
            SwipeDirection.NONE -> Unit
        }
    }
}
