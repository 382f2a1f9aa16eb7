package app.browse

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

class ScaleLambda(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Truncates 60% of an integer size: 100 becomes 60, 7 becomes 4.
            0 -> (((p1 as Number).toInt() * 0.6f).toInt())
            1 -> iconStyleChecked
            else -> iconStyleChecked
        }
    }

    companion object {
        val sizeScale = ScaleLambda(kind = 0)
        val contentTransition = ScaleLambda(kind = 1)

        // ButtonStyles.DEFAULT_ICON_STYLE_CHECKED, which stays out (Java can't call Compose's
        // transitions): a 220 ms fade in after 90 ms over a 90 ms fade out.
        private val iconStyleChecked = fadeIn(tween(220, 90)) togetherWith fadeOut(tween(90))
    }
}
