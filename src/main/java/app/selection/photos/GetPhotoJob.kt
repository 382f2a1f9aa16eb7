/*
 * Reads one stored photo by selection id and photo id through the DAO.
 */
package app.selection.photos

import app.storephoto.StorePhoto

class GetPhotoJob(private val store: PhotoStore, private val selectionId: String, private val photoId: String) {
    suspend fun execute(): StorePhoto {
        return store.database.dao().getPhoto(this.selectionId, this.photoId)
    }
}
