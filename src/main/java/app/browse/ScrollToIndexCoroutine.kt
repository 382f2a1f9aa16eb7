/*
 * Animates a ScrollState to a pixel offset. The Float is truncated toward zero, so 120.9 scrolls
 * to 120, and the call suspends while the animation runs.
 */
package app.browse

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollToIndexCoroutine(
    private val label: ScrollState,
    private val targetOffset: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val offset = targetOffset.toInt()
        label.animateScrollTo(offset)
    }
}
