package app.animation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import app.foundation.LineStroke

/**
 * Kind 0 forwards frame times to a [FrameAnimator]; any other kind draws the content and then a
 * line of [value] dp along its bottom edge.
 */
class StrokeDrawer private constructor(
	val kind: Int, val value: Float, val target: Any,
) : (Any?) -> Unit {

	constructor(value: Float, stroke: LineStroke) : this(1, value, stroke)

	constructor(animator: FrameAnimator, value: Float) : this(0, value, animator)

	override fun invoke(p1: Any?) {
		when (kind) {
			0 -> {
				val frameTime = (p1 as Number).toLong()
				val animator = target as FrameAnimator
				// Once the animator reports done, later frames are ignored.
				if (!animator.isDone()) {
					animator.advance(value, frameTime)
				}
			}

			else -> {
				val scope = p1 as ContentDrawScope
				scope.drawContent()
				if (Dp(value) != Dp(0f)) {
					// The dp value is converted to pixels: 2 dp at density 3 gives 6 px.
					val strokeWidth = scope.density * value
					// The line is centred half a stroke above the bottom edge, so it stays inside
					// the bounds: height 100 with 6 px gives y 97.
					val y = scope.size.height - strokeWidth / 2
					scope.drawLine(
						(target as LineStroke).brush, Offset(0f, y),
						Offset(scope.size.width, y), strokeWidth,
					)
				}
			}
		}
	}
}
