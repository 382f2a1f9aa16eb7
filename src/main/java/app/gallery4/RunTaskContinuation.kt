/*
 * Suspending wrapper that hands the photo and callback to trySelect.
 */
package app.gallery4

import chat.date.PhotoItemState

suspend fun PhotoSelectionViewModel.runTask(photo: PhotoItemState, onDone: () -> Unit) {
   trySelect(photo, onDone)
}
