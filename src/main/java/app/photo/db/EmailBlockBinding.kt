/*
 * Reads and writes photo rows of the store_photos table through raw SQL on a RoomDatabase. Reads
 * go through select, which lists the eight columns in the order toStorePhoto reads them by index,
 * and through count. Writes go through insertAll and write, each inside one transaction. The
 * suspend methods move onto Dispatchers.IO, while insertPhoto and countPhotos run on the caller's
 * thread.
 */
package app.photo.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.storephoto.StorePhoto
import com.lanbedor.model.photo.PhotoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable

/**
 * The DAO of the photo selection database (RoomPhotosDatabase): the `store_photos` table, one row
 * per photo picked for a selection. Values are always bound as parameters.
 */
class EmailBlockBinding(val database: RoomDatabase) {

    /**
     * This is not a suspend function, so the insert runs on the calling thread.
     */
    fun insertPhoto(photo: StorePhoto) = insertAll(listOf(photo))

    suspend fun insertPhotos(photos: List<StorePhoto>) = withContext(Dispatchers.IO) { insertAll(photos) }

    fun countPhotos(selectionId: String): Int = count(selectionId)

    /** Emits the count now and again after every change of the table. */
    fun observePhotoCount(selectionId: String): Flow<Int> =
        CoroutinesRoom.createFlow(database, false, arrayOf(TABLE), Callable { count(selectionId) })

    /** Throws NoSuchElementException when the selection holds no such photo. */
    suspend fun getPhoto(selectionId: String, photoId: String): StorePhoto = withContext(Dispatchers.IO) {
        select("WHERE `selectionId` = ? AND `id` = ?", selectionId, photoId).firstOrNull()
            ?: throw NoSuchElementException("No photo $photoId in selection $selectionId")
    }

    suspend fun getPhotosForSelectionId(selectionId: String): List<StorePhoto> = withContext(Dispatchers.IO) {
        // Returns the oldest photos first by createdAt, or an empty list when the selection has
        // none.
        select("WHERE `selectionId` = ? ORDER BY `createdAt`", selectionId)
    }

    /**
     * The new id is passed first to match the SET placeholder before the WHERE one. OR REPLACE
     * means a row already holding newPhotoId under a unique key is deleted instead of the update
     * failing.
     */
    suspend fun replacePhotoId(oldPhotoId: String, newPhotoId: String) =
        write("UPDATE OR REPLACE `store_photos` SET `id` = ? WHERE `id` = ?", newPhotoId, oldPhotoId)

    /**
     * Clears every selection, not just one.
     */
    suspend fun deleteAllPhotos() = write("DELETE FROM `store_photos`")

    suspend fun deletePhoto(selectionId: String, photoId: String) =
        write("DELETE FROM `store_photos` WHERE `selectionId` = ? AND `id` = ?", selectionId, photoId)

    suspend fun deletePhotosBySelectionId(selectionId: String) =
        write("DELETE FROM `store_photos` WHERE `selectionId` = ?", selectionId)

    private fun count(selectionId: String): Int =
        database.query(SimpleSQLiteQuery("SELECT COUNT(*) FROM `store_photos` WHERE `selectionId` = ?", arrayOf<Any?>(selectionId)))
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }

    /**
     * The where string is pasted into the SQL as it stands, and every caller here passes a
     * constant fragment; values go in args.
     */
    private fun select(where: String, vararg args: String): List<StorePhoto> =
        database.query(SimpleSQLiteQuery("SELECT `selectionId`, `id`, `uri`, `provider`, `widthPx`, `heightPx`, `takenAt`, `createdAt` FROM `store_photos` $where", args))
            .use { c -> generateSequence { if (c.moveToNext()) c.toStorePhoto() else null }.toList() }

    /**
     * Indices follow select's column list; a provider name not in PhotoProvider makes valueOf
     * throw IllegalArgumentException.
     */
    private fun Cursor.toStorePhoto() = StorePhoto(
        selectionId = getString(0),
        id = getString(1),
        uri = getString(2),
        provider = PhotoProvider.valueOf(getString(3)),
        widthPx = getInt(4),
        heightPx = getInt(5),
        takenAt = if (isNull(6)) null else getLong(6),
        createdAt = getLong(7),
    )

    /**
     * One statement is compiled and reused for every row inside a single transaction, so a failure
     * rolls back the whole list; clearBindings drops the previous row's values.
     */
    private fun insertAll(photos: List<StorePhoto>) = database.runInTransaction {
        database.compileStatement(
            "INSERT OR REPLACE INTO `store_photos` (`selectionId`,`id`,`uri`,`provider`,`widthPx`,`heightPx`,`takenAt`,`createdAt`) VALUES (?,?,?,?,?,?,?,?)"
        ).use { statement ->
            for (p in photos) {
                statement.clearBindings()
                statement.bindString(1, p.selectionId)
                statement.bindString(2, p.id)
                statement.bindString(3, p.uri)
                statement.bindString(4, p.provider.name)
                statement.bindLong(5, p.widthPx.toLong())
                statement.bindLong(6, p.heightPx.toLong())
                // A null takenAt is stored as SQL NULL, which toStorePhoto reads back as null.
                if (p.takenAt == null) statement.bindNull(7) else statement.bindLong(7, p.takenAt)
                statement.bindLong(8, p.createdAt)
                statement.executeInsert()
            }
        }
    }

    /**
     * Each arg binds to the placeholder at the same position, starting at 1.
     */
    private suspend fun write(sql: String, vararg args: String) = withContext(Dispatchers.IO) {
        database.runInTransaction {
            database.compileStatement(sql).use { statement ->
                args.forEachIndexed { i, arg -> statement.bindString(i + 1, arg) }
                statement.executeUpdateDelete()
            }
        }
    }

    private companion object {
        /**
         * Only the flow's invalidation list uses TABLE; the SQL strings spell the name out, so a
         * rename must change both.
         */
        const val TABLE = "store_photos"
    }
}
