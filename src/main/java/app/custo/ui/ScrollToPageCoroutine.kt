package app.custo.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Jumps the pager to page, without animation; suspends until the scroll is done.
 */
public class ScrollToPageCoroutine(private val state: PagerState, private val page: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        state.scrollToPage(page)
    }
}
