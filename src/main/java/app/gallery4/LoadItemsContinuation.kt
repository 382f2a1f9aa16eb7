/*
 * Selects the given photos in order, up to the remaining selection limit, calling setSelected for
 * each on the IO dispatcher and reporting each loaded photo through onItem.
 */
package app.gallery4

import gallery.IndexedPhoto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PhotoSelectionViewModel.loadItems(limitBySelection: Boolean, albumId: String, items: List<IndexedPhoto>, onItem: (IndexedPhoto, PhotoSelectionViewModel) -> Unit) {
   var count = Int.MAX_VALUE
   val maxCount = this.maxCount
   // Only as many items as the selection limit still allows are processed
   if (limitBySelection && maxCount != null) {
      // With maxCount 10 and 4 already selected in the album, count is 6, so indexes 0 to 5 are
      // processed; a zero or negative result processes nothing.
      count = maxCount - this.dataSource.countSelected(albumId)
   }

   items.forEachIndexed { index, indexedPhoto ->
      if (index < count) {
         val photo = indexedPhoto.photo
         val onLoaded = { onItem(indexedPhoto, this) }
         // Each item's selection finishes on IO before the next index is handled.
         withContext(Dispatchers.IO) {
            setSelected(photo, true, onLoaded)
         }
      }
   }
}
