/*
 * Deletes every stored selection photo through the DAO.
 */
package app.selection.photos

class DeleteAllPhotosJob(private val store: PhotoStore) {
    suspend fun execute() {
        store.database.dao().deleteAllPhotos()
    }
}
