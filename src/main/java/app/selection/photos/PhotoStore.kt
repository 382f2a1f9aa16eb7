/*
 * Wraps the selection photo database and offers insert, read, count, observe and select-or-remove
 * operations on it. The first store created builds the database and saves it in
 * PhotosDatabaseHolder, and later stores reuse that instance. The job classes reach the DAO
 * through the database field instead of these methods, so they run on the caller's dispatcher.
 */
package app.selection.photos

import android.content.Context
import androidx.room.Room
import app.selection.database.PhotosDatabaseHolder
import app.photomapping.toStorePhoto
import app.storephoto.StorePhoto
import chat.date.PhotoItemState
import com.lanbedor.selectionstore.database.RoomPhotosDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class PhotoStore(context: Context) {
    /**
     * Shared across all PhotoStore instances through PhotosDatabaseHolder.
     */
    val database: RoomPhotosDatabase

    init {
        val appContext = context.applicationContext
        // The application context is used so the shared database does not hold an activity; a
        // schema change without a migration drops the stored photos.
        this.database = PhotosDatabaseHolder.instance ?: Room.databaseBuilder(appContext, RoomPhotosDatabase::class.java, "SELECTION_DB")
            .fallbackToDestructiveMigration()
            .build().also {
                PhotosDatabaseHolder.instance = it
            }
    }

    suspend fun insertPhoto(photo: StorePhoto) {
        photo.let {
            withContext(Dispatchers.IO) { database.dao().insertPhoto(photo) }
        }
    }

    /** The stored photo, or null when this selection holds none with that id. */
    suspend fun getPhotoSingle(selectionId: String, photoId: String): StorePhoto? =
        database.dao().getPhotosForSelectionId(selectionId).firstOrNull { it.id == photoId }

    /**
     * Switches to the IO dispatcher, so callers on the main thread can use it.
     */
    suspend fun countPhotos(selectionId: String): Int {
        return withContext(Dispatchers.IO) { database.dao().countPhotos(selectionId) }
    }

    /**
     * Emits the count again whenever the stored photos change, as Room flows do.
     */
    fun observePhotoCount(selectionId: String): Flow<Int> =
        database.dao().observePhotoCount(selectionId)

    /**
     * Stores [photo] in the selection when [select] is true, and removes it otherwise (the
     * selection is full); [onDone] runs after.
     */
    suspend fun selectPhoto(photo: PhotoItemState, selectionId: String, select: Boolean, onDone: () -> Unit) {
        if (select) {
            insertPhoto(photo.toStorePhoto(selectionId))
        } else {
            database.dao().deletePhoto(selectionId, photo.id)
        }
        // Called after either the insert or the delete has finished.
        onDone()
    }
}
