package app.browse

import B.O0_2
import kotlinx.coroutines.CoroutineScope

class ScrollToPageCoroutine(
    private val label: O0_2,
    private val targetOffset: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // toInt truncates toward zero: 12.9 becomes 12, -3.7 becomes -3.
        val offset = targetOffset.toInt()
        O0_2.f(label, offset)
    }
}
