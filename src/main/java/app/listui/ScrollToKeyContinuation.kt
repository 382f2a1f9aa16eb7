/*
 * Scrolls the list or grid to the first item whose key matches, animating when the target is near
 * the visible items and jumping otherwise.
 */
package app.listui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import app.collections.SortedList
import app.common.UiHelpers
import app.page.PageItem

suspend fun scrollToKey(key: String?, items: SortedList<PageItem>, listState: LazyListState, gridState: LazyGridState, columns: Int, isList: MutableState<Boolean>) {
   // A null key returns without scrolling.
   val targetKey = key ?: return
   val index = items.indexOfFirst { UiHelpers.sameKey(it.key, targetKey) }
   // A key that matches no item leaves the scroll position unchanged.
   if (index >= 0) {
      val visibleIndexes = if (UiHelpers.isExpliciting(isList)) listState.layoutInfo.visibleItemsInfo.map { it.index }
      else gridState.layoutInfo.visibleItemsInfo.map { it.index }

      // Animate only when the target lies within a few rows of the visible range, otherwise jump
      val margin = columns * 5
      // With 3 columns the margin is 15, so when indexes 40 to 60 are visible, targets 26 to 74
      // animate and 25 jumps; an empty visible list always jumps.
      val isNearby = visibleIndexes.isNotEmpty() && index > visibleIndexes.first() - margin && index < visibleIndexes.last() + margin

      if (isList.value) {
         if (isNearby) {
            listState.animateScrollToItem(index)
         } else {
            listState.scrollToItem(index)
         }
      } else if (isNearby) {
         gridState.animateScrollToItem(index)
      } else {
         gridState.scrollToItem(index)
      }
   }
}
