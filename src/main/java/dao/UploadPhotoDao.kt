/*
 * Stores upload photo rows through hand-written SQL on the given Room database. Each public call
 * moves to the IO dispatcher, and each write runs in one transaction. Both insert variants share
 * one helper that differs only in its conflict clause, and both deletes share a helper that binds
 * string arguments in order. Reads map each cursor row to an entity by column position, with enums
 * stored by their names.
 */
package dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.lanbedor.upload.storage.UploadPhotoEntity
import com.lanbedor.upload.storage.UploadPhotoType
import com.lanbedor.upload.storage.UploadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads and writes the `UploadPhotoEntity` table of the upload photo database, with the columns
 * that UploadPhotoDatabase_Impl creates. Values are always bound as parameters.
 */
internal class UploadPhotoDao(private val db: RoomDatabase) {

    /**
     * A row that conflicts with a stored one is skipped rather than raising an error, and the rest
     * of the list is still inserted.
     */
    suspend fun insertOrIgnorePhotos(photos: List<UploadPhotoEntity>) = insert("INSERT OR IGNORE", photos)

    /**
     * A stored row that conflicts with [photo] is replaced by it.
     */
    suspend fun insertOrUpdate(photo: UploadPhotoEntity) = insert("INSERT OR REPLACE", listOf(photo))

    /** Removes the photos [ids] from the group [groupId]. */
    suspend fun updateGroup(ids: List<String>, groupId: String) {
        // With no ids, no statement runs, so an empty IN list is never built.
        if (ids.isEmpty()) return
        val marks = ids.joinToString(",") { "?" }
        // Example: ids ["a","b"] give marks "?,?" and arguments [a, b, groupId], so groupId binds
        // to the third placeholder.
        write("DELETE FROM `UploadPhotoEntity` WHERE `id` IN ($marks) AND `groupId` = ?", ids + groupId)
    }

    suspend fun deleteGroup(groupId: String) =
        write("DELETE FROM `UploadPhotoEntity` WHERE `groupId` = ?", listOf(groupId))

    suspend fun findPhotoByState(state: UploadState): List<UploadPhotoEntity> = withContext(Dispatchers.IO) {
        val query = SimpleSQLiteQuery(
            "SELECT `id`, `groupId`, `uri`, `type`, `uploadState`, `hash`, `width`, `height`, `errorCode`, `errorMessage` FROM `UploadPhotoEntity` WHERE `uploadState` = ?",
            arrayOf<Any?>(state.name),
        )
        // use closes the cursor even if mapping throws. Column indexes follow the order of the
        // SELECT above.
        db.query(query).use { c ->
            val rows = ArrayList<UploadPhotoEntity>(c.count)
            while (c.moveToNext()) {
                // valueOf throws IllegalArgumentException when a stored type or state name matches
                // no enum constant.
                rows += UploadPhotoEntity(
                    id = c.getString(0),
                    groupId = c.getString(1),
                    uri = c.getString(2),
                    type = UploadPhotoType.valueOf(c.getString(3)),
                    uploadState = UploadState.valueOf(c.getString(4)),
                    hash = c.getString(5),
                    width = c.getInt(6),
                    height = c.getInt(7),
                    errorCode = c.getString(8),
                    errorMessage = c.getString(9),
                )
            }
            rows
        }
    }

    private suspend fun insert(verb: String, photos: List<UploadPhotoEntity>) = withContext(Dispatchers.IO) {
        // All rows go in one transaction, so a failure on any row leaves none of the list written.
        db.runInTransaction {
            db.compileStatement(
                "$verb INTO `UploadPhotoEntity` (`id`,`groupId`,`uri`,`type`,`uploadState`,`hash`,`width`,`height`,`errorCode`,`errorMessage`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            ).use { statement ->
                for (p in photos) {
                    // The compiled statement is reused for every row, so the previous row's values
                    // are cleared before the next row is bound.
                    statement.clearBindings()
                    statement.bindString(1, p.id)
                    statement.bindString(2, p.groupId)
                    statement.bindString(3, p.uri)
                    statement.bindString(4, p.type.name)
                    statement.bindString(5, p.uploadState.name)
                    statement.bindString(6, p.hash)
                    statement.bindLong(7, p.width.toLong())
                    statement.bindLong(8, p.height.toLong())
                    statement.bindString(9, p.errorCode)
                    statement.bindString(10, p.errorMessage)
                    statement.executeInsert()
                }
            }
        }
    }

    private suspend fun write(sql: String, args: List<String>) = withContext(Dispatchers.IO) {
        db.runInTransaction {
            db.compileStatement(sql).use { statement ->
                args.forEachIndexed { i, arg -> statement.bindString(i + 1, arg) }
                statement.executeUpdateDelete()
            }
        }
    }
}
