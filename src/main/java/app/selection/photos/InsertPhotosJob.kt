/*
 * Stores a list of photos through the DAO in one call.
 */
package app.selection.photos

import app.storephoto.StorePhoto

class InsertPhotosJob(private val store: PhotoStore, private val photos: List<StorePhoto>) {
    suspend fun execute() {
        store.database.dao().insertPhotos(this.photos)
    }
}
