package app.browse

import B.O0_2
import kotlinx.coroutines.CoroutineScope

class ScrollToIndexCoroutine(
    private val label: O0_2,
    private val targetOffset: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // toInt drops the fraction, so 40.6 scrolls to 40, not 41.
        val offset = targetOffset.toInt()
        O0_2.f(label, offset)
    }
}
