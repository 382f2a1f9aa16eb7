/*
 * Serves as a draw or semantics callback chosen by variant. Variant 0, used by Noop, does nothing,
 * which makes it an empty semantics block. Any other variant, used by Active in LoadingCard, draws
 * the content clipped only at y = 0.
 */
package app.ui

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect

class ScrollLambda(private val variant: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        if (variant != 0) {
            // p1 must be a ContentDrawScope here; any other type throws ClassCastException.
            with(p1 as ContentDrawScope) {
                // Clip only the top edge; the content may overflow on every other side
                clipRect(
                    left = -Float.MAX_VALUE,
                    top = 0f,
                    right = Float.MAX_VALUE,
                    bottom = Float.MAX_VALUE
                ) {
                    this@with.drawContent()
                }
            }
        }
    }

    companion object {
        /**
         * Noop and Active are single shared instances, so callers do not allocate a new lambda on
         * each recomposition.
         */
        val Noop = ScrollLambda(0)
        val Active = ScrollLambda(1)
    }
}
