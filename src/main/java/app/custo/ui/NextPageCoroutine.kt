package app.custo.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

public class NextPageCoroutine(private val state: PagerState) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The target is the current page plus one. No upper bound is checked before the scroll.
        val intValue: Int = state.currentPage + 1
        state.animateScrollToPage(intValue)
    }

}
