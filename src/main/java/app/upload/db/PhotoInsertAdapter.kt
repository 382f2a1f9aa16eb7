/*
 * Supplies the insert SQL and the parameter binding for one of two photo tables, chosen by the
 * kind fixed at construction. Both statements use INSERT OR REPLACE, so a row whose key already
 * exists is overwritten. bind fills the placeholders of the createQuery SQL, so each value must be
 * of the type matching kind or the cast fails. Enum columns are stored as their names.
 */
package app.upload.db

import app.sql.InvalidationHandler
import app.storephoto.StorePhoto
import app.task.CustoContentRepository
import app.task.InsertionAdapter
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.upload.storage.MediaKind
import com.lanbedor.upload.storage.UploadPhotoEntity

// kind 0 writes UploadPhotoEntity rows, any other kind writes store_photos rows
internal class PhotoInsertAdapter(
    private val database: Any,
    db: CustoContentRepository,
    private val kind: Int,
) : InsertionAdapter<Any>(db, 1) {

    override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `UploadPhotoEntity` (`id`,`group_id`,`uri`,`type`,`upload_state`,`hash`,`width`,`height`,`error_code`,`error_message`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `store_photos` (`selectionId`,`id`,`uri`,`provider`,`widthPx`,`heightPx`,`takenAt`,`createdAt`) VALUES (?,?,?,?,?,?,?,?)"
    }

    /**
     * Placeholder indexes are 1-based and follow the createQuery column order. For example, index
     * 4 is `type` for kind 0 and `provider` otherwise.
     */
    override fun bind(statement: InvalidationHandler, value: Any) {
        when (kind) {
            0 -> {
                val e = value as UploadPhotoEntity
                statement.bindString(1, e.mediaId)
                statement.bindString(2, e.groupId)
                statement.bindString(3, e.uri)
                // A media kind not listed throws instead of writing an unknown string.
                statement.bindString(4, when (e.type) {
                    MediaKind.LOCAL  -> "LOCAL"
                    MediaKind.GOOGLE -> "GOOGLE"
                    MediaKind.FOTOM  -> "FOTOM"
                    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + e.type)
                })
                statement.bindString(5, EditingStatus.defaultBackground(e.uploadState))
                statement.bindString(6, e.hash)
                statement.bindLong(7, e.width)
                statement.bindLong(8, e.height)
                statement.bindString(9, e.errorCode)
                statement.bindString(10, e.errorMessage)
            }

            else -> {
                val p = value as StorePhoto
                statement.bindString(1, p.selectionId)
                statement.bindString(2, p.photoId)
                statement.bindString(3, p.photoUri)
                // This when has no else branch, so adding a PhotoProvider value requires a branch
                // here.
                statement.bindString(4, when (p.provider) {
                    PhotoProvider.LOCAL  -> "LOCAL"
                    PhotoProvider.GOOGLE_PHOTOS -> "GOOGLE_PHOTOS"
                    PhotoProvider.FOTOM  -> "FOTOM"
                })
                // Int dimensions are widened to Long for bindLong.
                statement.bindLong(5, p.widthPx.toLong())
                statement.bindLong(6, p.heightPx.toLong())
                // A missing takenAt is stored as SQL NULL, while createdAt is always bound.
                if (p.takenAt == null) statement.bindNull(7) else statement.bindLong(7, p.takenAt!!)
                statement.bindLong(8, p.createdAt)
            }
        }
    }
}
