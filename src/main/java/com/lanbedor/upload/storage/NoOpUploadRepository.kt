/*
 * A MediaStorage that keeps nothing: every load returns an empty list and every write is ignored.
 * With it, no pending, failed or uploaded items are ever reported back, so nothing carries over
 * between runs.
 */
package com.lanbedor.upload.storage

import app.media.source.LocalMedia
import app.media.source.MediaSource
import app.media.source.RemoteMedia

internal class NoOpUploadRepository : MediaStorage {
    override suspend fun loadPending(): List<LocalMedia> {
        return emptyList()
    }

    override fun enqueueMedia(mediaSource: ArrayList<LocalMedia>) {
        // No-op
    }

    override suspend fun loadFailed(): List<Pair<LocalMedia, ErrorDetails>> {
        return emptyList()
    }

    override fun updateGroups(groups: List<MediaSource>) {
        // No-op
    }

    override suspend fun loadUploaded(): List<RemoteMedia> {
        return emptyList()
    }

    override fun deleteGroup(groupId: String) {
        // No-op
    }

    override fun onMediaUploaded(media: RemoteMedia) {
        // No-op
    }

    override fun onMediaFailed(media: LocalMedia, error: ErrorDetails) {
        // No-op
    }
}
