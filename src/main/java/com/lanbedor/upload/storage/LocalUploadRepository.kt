/*
 * Keeps photo upload state in a Room table behind the MediaStorage interface. Writes are launched
 * on an IO coroutine scope and return before the database is touched, so a read made right after a
 * write may not see it. Reads are suspend functions that query rows by UploadState and turn them
 * back into media objects. Only items of MediaKind.PHOTO are stored; other kinds are dropped
 * without notice.
 */
package com.lanbedor.upload.storage

import android.content.Context
import androidx.room.Room
import dao.UploadPhotoDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mapping.toEntity
import mapping.toLocalMedia
import app.media.source.LocalMedia
import app.media.source.MediaKind
import app.media.source.MediaSource
import app.media.source.RemoteMedia

/**
 * Repository that uses a local Room DB to store the list of media sources to be uploaded.
 */
internal class LocalUploadRepository(
    context: Context
) : MediaStorage {

    private val contentResolver = context.contentResolver

    /**
     * The SupervisorJob stops one failed write from cancelling the scope and the writes after it.
     * This class never cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Each repository instance builds its own database object for this file name.
     */
    private val photoDao: UploadPhotoDao =
        Room.databaseBuilder(
            context.applicationContext,
            UploadPhotoDatabase::class.java,
            "UploadPhotoStorage.db"
        )
            .build()
            .photoDao()

    override fun enqueueMedia(mediaSource: ArrayList<LocalMedia>) {
        // The filter runs before launch, so the coroutine works on its own filtered list rather
        // than on the caller's ArrayList. New rows start as PENDING with empty error fields.
        val entitiesToStore = mediaSource.filter { it.type == MediaKind.PHOTO }
        scope.launch {
            photoDao.insertOrIgnorePhotos(
                entitiesToStore.map {
                    it.toEntity(
                        uploadState = UploadState.PENDING,
                        errorCode = "",
                        errorMessage = ""
                    )
                }
            )
        }
    }

    /**
     * Update the grouping information locally
     */
    override fun updateGroups(groups: List<MediaSource>) {
        val photosData = groups.filter { it.type == MediaKind.PHOTO }
        scope.launch {
            // Photo ids are grouped by groupId so that each group costs one updateGroup call. For
            // example, ids a and b in g1 and id c in g2 give {g1:[a,b], g2:[c]} and two calls.
            val photosListByGroups = mutableMapOf<String, ArrayList<String>>()
            photosData.forEach {
                photosListByGroups.getOrPut(it.groupId) { arrayListOf() }.add(it.id)
            }
            photosListByGroups.keys.forEach { groupId ->
                val photoUids = photosListByGroups[groupId] ?: emptyList()
                photoDao.updateGroup(photoUids, groupId)
            }
        }
    }

    /**
     * Rows in UPLOADED state become RemoteMedia with the kind fixed to PHOTO. Width, height and
     * the error fields are not carried over.
     */
    override suspend fun loadUploaded(): List<RemoteMedia> {
        return photoDao.findPhotoByState(UploadState.UPLOADED)
            .map { entity ->
                RemoteMedia(
                    entity.id,
                    entity.groupId,
                    MediaKind.PHOTO,
                    entity.uri,
                    entity.hash
                )
            }
    }

    override suspend fun loadPending(): List<LocalMedia> {
        return photoDao.findPhotoByState(UploadState.PENDING)
            .mapNotNull { it.toLocalMedia(contentResolver) }
    }

    override suspend fun loadFailed(): List<Pair<LocalMedia, ErrorDetails>> {
        // Each FATAL_ERROR row that still resolves is paired with the code and message stored by
        // onMediaFailed. Rows that do not resolve are dropped, as in loadPending.
        return photoDao.findPhotoByState(UploadState.FATAL_ERROR)
            .mapNotNull {
                it.toLocalMedia(contentResolver)?.let { media ->
                    media to ErrorDetails(it.errorCode, it.errorMessage)
                }
            }
    }

    override fun deleteGroup(groupId: String) {
        scope.launch {
            photoDao.deleteGroup(groupId)
        }
    }

    override fun onMediaUploaded(media: RemoteMedia) {
        if (media.type == MediaKind.PHOTO) {
            scope.launch {
                // Writes a full UPLOADED row keyed by media.id with type FOTOM. Width, height and
                // the error fields take the entity defaults of 0 and empty.
                photoDao.insertOrUpdate(
                    UploadPhotoEntity(
                        id = media.id,
                        groupId = media.groupId,
                        uri = media.url,
                        type = UploadPhotoType.FOTOM,
                        uploadState = UploadState.UPLOADED,
                        hash = media.hash
                    )
                )
            }
        }
    }

    override fun onMediaFailed(media: LocalMedia, error: ErrorDetails) {
        if (media.type == MediaKind.PHOTO) {
            scope.launch {
                // Stores the failure code and message as FATAL_ERROR, and loadFailed reads them
                // back.
                photoDao.insertOrUpdate(
                    media.toEntity(
                        uploadState = UploadState.FATAL_ERROR,
                        errorCode = error.errorCode,
                        errorMessage = error.message
                    )
                )
            }
        }
    }
}
