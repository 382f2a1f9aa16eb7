/*
 * Deletes all stored photos that belong to one selection id.
 */
package app.selection.photos

class DeletePhotosForSelectionJob(private val store: PhotoStore, private val selectionId: String) {
    suspend fun execute() {
        store.database.dao().deletePhotosBySelectionId(this.selectionId)
    }
}
