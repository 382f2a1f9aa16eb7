package N6

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import app.crashlytics.tasks.ContextHelper
import kotlin.jvm.internal.Ref
import app.overlay.AnimatedView

/**
 * kind selects one of three update behaviours, and primary and secondary are cast differently for
 * each kind, so callers must pass the matching types or the casts throw ClassCastException.
 */
class ValueAnimationListener(
    val kind: Int,
    val primary: Any,
    val secondary: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        when(kind) {
            0 -> {
                // primary holds the last value already applied, so only the change since the
                // previous frame is scrolled: for example, last 40 and now 55 scrolls by 15 and
                // stores 55. A zero change skips the scroll.
                if (animation!!.animatedValue as Int - (primary as Ref.IntRef).element != 0) {
                    (secondary as ScrollRecyclerView).scrollBy(
                        animation!!.animatedValue as Int - (primary as Ref.IntRef).element,
                        0
                    )
                    (primary as Ref.IntRef).element =
                        animation!!.animatedValue as Int
                }
            }
            // Handled the same way as kind 0.
            1 -> {
                if (animation!!.animatedValue as Int - (primary as Ref.IntRef).element != 0) {
                    (secondary as ScrollRecyclerView).scrollBy(
                        animation!!.animatedValue as Int - (primary as Ref.IntRef).element,
                        0
                    )
                    (primary as Ref.IntRef).element =
                        animation!!.animatedValue as Int
                }
            }
            else -> {
                // Here secondary must hold a ValueAnimator as its primary and an AnimatedView as
                // its secondary.
                val animatedView = primary as AnimatedView
                val arg1 = secondary as ContextHelper
                if (animatedView.fading) {
                    animatedView.currentValue = animation!!.animatedValue as Float

                    //If remaining is below zero stop animating, else decrement it
                    if (animatedView.remaining >= 0f) {
                        // One step per frame: starting at 1, frames leave 0 and then -1, and the
                        // next frame stops.
                        animatedView.remaining = animatedView.remaining - 1f
                    } else {
                        animatedView.setAnimating(false)
                    }
                    // The view is redrawn on every fading frame so it shows the new value.
                    animatedView.invalidate()
                } else {
                    // Listeners are removed before cancelling so the cancels fire no further
                    // update or end callbacks.
                    val animatorSet = AnimatorSet()
                    val arg1Animation = arg1.primary as ValueAnimator
                    arg1Animation.removeAllUpdateListeners()
                    arg1Animation.removeAllListeners()
                    val animatedView1 = arg1.secondary as AnimatedView
                    animatedView1.animator.removeAllListeners()
                    animatorSet.playSequentially(animatedView1.animator, arg1Animation)
                    animatorSet.cancel()
                    animatedView1.animator.cancel()
                    arg1Animation.cancel()
                    animatedView1.invalidate()
                }
            }
        }
    }
}
