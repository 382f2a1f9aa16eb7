/*
 * Turns pager page changes into selection updates and suspends until its coroutine is cancelled; a
 * page index with no matching item is ignored.
 */
package app.custo.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Follows the page shown by [pagerState] and reports each newly shown item. */
suspend fun <T> collectSelectedFont(
    pagerState: PagerState,
    items: List<T>,
    onItemSelected: (T) -> Unit,
    selectedItem: MutableState<T?>,
    previousItem: MutableState<T?>,
) {
    snapshotFlow { pagerState.currentPage }
        .distinctUntilChanged()
        .collect { page ->
            val item = items.getOrNull(page) ?: return@collect
            // This is read before the write below, so previousItem keeps the item that was
            // selected before this page.
            previousItem.value = selectedItem.value
            selectedItem.value = item
            onItemSelected(item)
        }
}
