/*
 * Suspends while the pager animates its scroll to pageIndex.
 */
package app.editor.pages

import androidx.compose.foundation.pager.PagerState

public suspend fun ScrollToPageCoroutine(pagerState: PagerState, pageIndex: Int) {
    pagerState.animateScrollToPage(pageIndex)
}
