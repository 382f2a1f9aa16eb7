/*
 * Suspends while animating a ScrollState to targetOffset truncated to an Int; for example, 48.5
 * scrolls to 48.
 */
package app.browse

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollToPageCoroutine(
    private val label: ScrollState,
    private val targetOffset: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val offset = targetOffset.toInt()
        label.animateScrollTo(offset)
    }
}
