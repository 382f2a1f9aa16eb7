/*
 * Reads every stored photo of one selection through the DAO.
 */
package app.selection.photos

import app.storephoto.StorePhoto

class GetPhotosForSelectionJob(private val store: PhotoStore, private val selectionId: String) {
    suspend fun execute(): List<StorePhoto> {
        return store.database.dao().getPhotosForSelectionId(this.selectionId)
    }
}
