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
    val database: RoomPhotosDatabase

    init {
        val appContext = context.applicationContext
        // Reuses one shared database across PhotoStore instances; the application context keeps no
        // activity alive.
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

    suspend fun countPhotos(selectionId: String): Int {
        return withContext(Dispatchers.IO) { database.dao().countPhotos(selectionId) }
    }

    /**
     * Emits the count again whenever the stored photos of this selection change.
     */
    fun observePhotoCount(selectionId: String): Flow<Int> =
        database.dao().observePhotoCount(selectionId)

    /**
     * Toggles [photo] in the selection: stores it when it isn't selected yet, removes it when it
     * is. Without [apply] (the selection is full) nothing is stored; [onDone] runs either way.
     */
    suspend fun selectPhoto(photo: PhotoItemState, selectionId: String, apply: Boolean, onDone: () -> Unit) {
        if (apply) {
            if (photo.selected) {
                database.openHelper.writableDatabase.execSQL(
                    "DELETE FROM `store_photos` WHERE `selectionId` = ? AND `id` = ?",
                    arrayOf<Any?>(selectionId, photo.id)
                )
            } else {
                insertPhoto(photo.toStorePhoto(selectionId))
            }
        }
        onDone()
    }
}
