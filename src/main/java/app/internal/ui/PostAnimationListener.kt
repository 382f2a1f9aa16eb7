/*
 * Chains a follow-up animation onto an animator: when that animator ends, the host's left and
 * right buttons animate together with the given property values. An end listener then receives the
 * shared reference, host and callback.
 */
package app.internal.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.animation.DecelerateInterpolator
import kotlin.jvm.internal.Ref

class PostAnimationListener(
    val host: OptinDialogView,
    val animationValues: PropertyValuesHolder,
    val callbackRef: Ref.ObjectRef<Any?>,
    val callback : ()->Unit
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    /**
     * Builds a new set each time the watched animator ends; both button animators run for 100 ms
     * with a decelerating interpolator.
     */
    override fun onAnimationEnd(animation: Animator) {
        val endAnimation = AnimatorSet()
        val playTogether = ArrayList<Animator>()
        // The listener is attached before start() so that the end of this set reaches the
        // callback.
        endAnimation.addListener(AnimationEndListener(callbackRef,host, callback))
        val fadeout = ObjectAnimator.ofPropertyValuesHolder(host.leftButton, animationValues).setDuration(100)
        val backoutFadeout = ObjectAnimator.ofPropertyValuesHolder(host.rightButton, animationValues).setDuration(100)
        playTogether.addAll(listOf(fadeout, backoutFadeout))
        endAnimation.playTogether(playTogether)
        endAnimation.interpolator = DecelerateInterpolator()
        endAnimation.start()
    }
}
