/*
 * Click handler that launches, in the given scope, either an animated scroll to pageIndex or
 * LoadCoverCoroutine for the same pager and index, depending on variant.
 */
package app.editor.pages

import androidx.compose.foundation.pager.PagerState
import app.telrozo.LoadCoverCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class ScrollToPageAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val pageIndex: Int,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                scope.launch {
                    ScrollToPageCoroutine(pagerState, pageIndex)
                }
            }

            else -> {
                // Every variant other than 0 takes this branch.
                scope.launch(block = LoadCoverCoroutine(pagerState, pageIndex))
            }
        }
    }
}
