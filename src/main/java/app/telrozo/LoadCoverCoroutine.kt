package app.telrozo

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Animates the pager to the given page within the launching coroutine.
 */
fun LoadCoverCoroutine(state: PagerState, page: Int): suspend CoroutineScope.() -> Unit = {
    state.animateScrollToPage(page)
}
