/*
 * Changes a stored photo's id from the old value to the new one.
 */
package app.selection.photos

class ReplacePhotoJob(private val store: PhotoStore, private val oldPhotoId: String, private val newPhotoId: String) {
    suspend fun execute() {
        store.database.dao().replacePhotoId(this.oldPhotoId, this.newPhotoId)
    }
}
