/*
 * Auto-scrolls the list or grid while a drag rests in the top or bottom edge zone, moving 150
 * pixels per step and pausing 100 ms between steps.
 */
package app.listui

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import app.gesture.DragZoneInfo
import kotlinx.coroutines.delay

suspend fun animateOffset(dragZone: DragZoneInfo, listState: LazyListState, gridState: LazyGridState, isList: MutableState<Boolean>) {
   // The offset is read once: no edge zone gives zero and no scrolling, while an edge zone makes
   // the loop end only when the calling coroutine is cancelled.
   val offset = if (dragZone.isInBottom) {
      150.0F
   } else if (dragZone.isInTop) {
      -150.0F
   } else {
      0.0F
   }

   // Keeps scrolling while the drag stays in an edge zone
   while (offset != 0.0F) {
      // The layout flag is reread each step, so a switch between list and grid applies to the next
      // scroll.
      if (isList.value) {
         listState.animateScrollBy(offset, tween(100))
      } else {
         gridState.animateScrollBy(offset, tween(100))
      }

      delay(100L)
   }
}
