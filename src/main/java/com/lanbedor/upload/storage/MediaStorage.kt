package com.lanbedor.upload.storage

import app.media.source.LocalMedia
import app.media.source.MediaSource
import app.media.source.RemoteMedia

/**
 * Where the upload engine keeps its pending, uploaded and failed medias, so that they survive the
 * service.
 */
interface MediaStorage {
    fun enqueueMedia(mediaSource: ArrayList<LocalMedia>)

    /** Drops the given medias from the groups they were stored under. */
    fun updateGroups(groups: List<MediaSource>)

    suspend fun loadUploaded(): List<RemoteMedia>

    suspend fun loadPending(): List<LocalMedia>

    suspend fun loadFailed(): List<Pair<LocalMedia, ErrorDetails>>

    fun deleteGroup(groupId: String)

    fun onMediaUploaded(media: RemoteMedia)

    fun onMediaFailed(media: LocalMedia, error: ErrorDetails)
}
