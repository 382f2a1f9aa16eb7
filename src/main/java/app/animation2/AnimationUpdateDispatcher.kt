/*
 * Passes each animation frame on to one of several targets: the constructors store a target and a
 * kind code, and onAnimationUpdate casts the target back to the type that code implies, then
 * redraws it or copies the animated value onto it.
 */
package app.animation2

import A4.k
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.adapter.DispatchAdapter
import app.graphics.FloatView
import app.overlay.OptionHeader
import app.pool.ProgressDrawable
import account2.AlphaTarget
import app.widget.ViewHost
import com.processout.sdk.ui.nativeapm.PONativeAlternativePaymentMethodBottomSheet

// One listener type shared by several animations; `kind` selects what `target` is and how it is updated.
class AnimationUpdateDispatcher : ValueAnimator.AnimatorUpdateListener {
    val kind: Int
    val target: Any
    /**
     * The view argument is not kept; this form always sets kind 1.
     */
    constructor(adapter: DispatchAdapter, view: View) { target = adapter; this.kind = 1 }
    constructor(target: Any, kind: Int) { this.target = target; this.kind = kind }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            // Needs the host to be a ViewHost whose view already has a parent View.
            1 -> { val view = ((target as DispatchAdapter).host as ViewHost).view.parent as View; view.invalidate() }
            0 -> { val d = target as k; if (d.K == 2) d.invalidateSelf() else d.k_3?.o(d.b.a()) }
            // A fraction of 0.5 gives paint alpha 127 after truncation.
            2 -> { val d = target as ProgressDrawable; val fraction = animator.animatedValue as Float; d.paint.alpha = (255f * fraction).toInt(); d.alphaFraction = fraction }
            // A null animated value throws; an Int value becomes the fill color.
            3 -> { val d = target as GradientDrawable; val color = (animator.animatedValue ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int")) as Int; d.setColor(color) }
            4 -> OptionHeader.onAnimatorUpdate(target as OptionHeader, animator)
            5 -> PONativeAlternativePaymentMethodBottomSheet.D(target as PONativeAlternativePaymentMethodBottomSheet, animator)
            6 -> { val b = target as AlphaTarget; b.view.alpha = animator.animatedValue as Float }
            else -> { val b = target as FloatView; b.animatedFraction = animator.animatedValue as Float; b.invalidate(b.dirtyRect) }
        }
    }
}
