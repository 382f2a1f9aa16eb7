/*
 * One animator listener serves several unrelated views and behaviors: mode picks the target type
 * to cast to and what happens on cancel, end and start. Modes that a callback does not handle fall
 * back to the adapter's default.
 */
package ui.animation

import R3.c_2
import R3.f_2
import Q3.y_2
import W4.d_2
import account2.AlphaTarget
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import app.internal.ui.CardLayerView
import app.internal.ui.StoryPlaybackController
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import java.util.ArrayList

class ViewAnimatorListener(
	private val target: Any,
	private val mode: Int
) : AnimatorListenerAdapter() {
	/**
	 * Only mode 6 reacts to cancel, with the same reset as on end, so that state is cleared
	 * whether the animation finishes or is stopped.
	 */
	override fun onAnimationCancel(animation: Animator) {
		when (mode) {
			6 -> {
				(target as ActionBarOverlayLayout).w = null
				target.k = false
			}

			else -> super.onAnimationCancel(animation)
		}
	}

	override fun onAnimationEnd(animation: Animator) {
		when (mode) {
			0 -> (target as HideBottomViewOnScrollBehavior<*>).h = null
			1 -> {
				(target as y_2).n()
				// Removing itself makes this a one-shot listener for mode 1.
				animation.removeListener(this)
			}

			2 -> {
				val drawable = target as f_2
				// Iterating over a copy lets a listener register or remove itself during the
				// callback without breaking the loop.
				val listeners = ArrayList(drawable.e)
				val size = listeners.size
				var i = 0
				while (i < size) {
					(listeners.get(i) as c_2).a(drawable)
					i++
				}
			}

			4 -> {
				(target as StoryPlaybackController).getControls()
					.setVisibility(View.GONE)
				(target as StoryPlaybackController).getControls().setAlpha(1.0f)
			}

			5 -> {
				val holder = target as d_2
				// Clears b only if it still holds this animator, so a newer one stored meanwhile
				// survives.
				if (holder.b as ValueAnimator? === animation) holder.b = null
			}

			6 -> {
				(target as ActionBarOverlayLayout).w = null
				target.k = false
			}

			7 -> {
				val alphaTarget = target as AlphaTarget
				alphaTarget.q()
				alphaTarget.r.start()
			}

			8 -> (target as ExpandableTransformationBehavior).b = null
			else -> super.onAnimationEnd(animation)
		}
	}

	override fun onAnimationStart(animation: Animator) {
		when (mode) {
			2 -> {
				val drawable = target as f_2
				val listeners = ArrayList(drawable.e)
				val size = listeners.size
				var i = 0
				while (i < size) {
					(listeners.get(i) as c_2).b(drawable)
					i++
				}
			}

			3 -> (target as CardLayerView).overlay.setVisibility(View.VISIBLE)
			else -> super.onAnimationStart(animation)
		}
	}
}
