/*
 * Suspends while the pager animates to page index `result`, so the caller resumes only after the
 * scroll ends.
 */
package app.preview

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// Scrolls the pager to the given page.
internal class ShowControllerSuspend(
  private val controller: PagerState,
  private val result: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    controller.animateScrollToPage(result)
  }
}
