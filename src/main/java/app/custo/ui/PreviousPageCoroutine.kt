package app.custo.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

public class PreviousPageCoroutine(private val state: PagerState) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The target is the current page minus one. From index 0 the target is -1.
        val intValue: Int = state.currentPage - 1
        state.animateScrollToPage(intValue)
    }
}
