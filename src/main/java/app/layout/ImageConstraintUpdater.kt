/*
 * Reworks the constraint data for targetView inside the given o_2, taking one of two paths by
 * whether anchorView is null. With an anchor, any entry stored under the anchor's id has the
 * fields for sideConstraint reset first, then f is called twice between anchor and target with the
 * two side values swapped. Without one, f pairs the target with the layout's own id on anchorSide.
 * Both paths then write the biases and make three more f calls against the layout id.
 */
package app.layout

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.j_2
import androidx.constraintlayout.widget.o_2

class ImageConstraintUpdater(
		val anchorView: View?,
		val isStartSide: Boolean,
		val targetView: View,
		val startBias: Float,
		val endBias: Float,
		val startConstraint: Int,
		val endConstraint: Int,
		val sideConstraint: Int,
		val anchorSide: Int
		) : (o_2, ConstraintLayout) -> Unit {

	override fun invoke(constraints: o_2, constraintLayout: ConstraintLayout) {
		val isStart = isStartSide
		val anchorSide = anchorSide
		val sideConstraint = sideConstraint
		val target = targetView
		val anchor = anchorView

		if (anchor != null) {
			if (constraints.f.containsKey(anchor.id)) {
				(constraints.f[anchor.id] as j_2?)?.let { constraint ->
					// Clears the anchor's existing connection on that side
					constraint.e.apply {
						// Only values 1 to 8 are handled; any other sideConstraint throws
						// IllegalArgumentException, but only when the anchor already has an entry.
						when (sideConstraint) {
							1 -> {
								G = -1
								i = -1
								j = -1
								N = Int.MIN_VALUE
							}
							2 -> {
								H = -1
								k = -1
								l = -1
								P = Int.MIN_VALUE
							}
							3 -> {
								I = 0
								m = -1
								n = -1
								O = Int.MIN_VALUE
							}
							4 -> {
								J = 0
								o = -1
								p = -1
								Q = Int.MIN_VALUE
							}
							5 -> {
								s_3 = -1
								q = -1
								r = -1
								M = 0
								T = Int.MIN_VALUE
							}
							6 -> {
								L = 0
								t = -1
								u = -1
								S = Int.MIN_VALUE
							}
							7 -> {
								K = 0
								v = -1
								w = -1
								R = Int.MIN_VALUE
							}
							8 -> {
								A = -1
								B = -1
								C = -1.0f
							}
							else -> throw IllegalArgumentException("unknown constraint")
						}
					}
				}
			}

			constraints.f(anchor.id, sideConstraint, target.id, anchorSide)
			constraints.f(target.id, anchorSide, anchor.id, sideConstraint)
		} else {
			if (isStart) {
				constraints.i(target.id).e.W = 0
			} else {
				constraints.i(target.id).e.X = 0
			}
			constraints.f(target.id, anchorSide, constraintLayout.id, anchorSide)
		}

		// Example: startBias 0.3 and endBias 0.7 give f0 = 0.3, e0 = 0.7 when isStartSide is true,
		// and f0 = 0.7, e0 = 0.3 when it is false.
		if (isStart) {
			constraints.i(target.id).e.f0 = startBias
			constraints.i(target.id).e.e0 = endBias
		} else {
			constraints.i(target.id).e.e0 = startBias
			constraints.i(target.id).e.f0 = endBias
		}
		constraints.i(target.id).e.c = 0
		constraints.i(target.id).e.d = 0
		constraints.f(target.id, startConstraint, constraintLayout.id, startConstraint)
		constraints.f(target.id, endConstraint, constraintLayout.id, endConstraint)
		constraints.f(target.id, sideConstraint, constraintLayout.id, sideConstraint)
	}

}
