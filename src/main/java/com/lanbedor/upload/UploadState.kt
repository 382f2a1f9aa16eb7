/*
 * Holds pending, uploaded and failed medias as three sets and answers per-group questions by
 * filtering them on groupId. Every query scans whole sets, so its cost follows the total size
 * rather than the group's size. Counts across sets add up: for example, 2 pending, 3 uploaded and
 * 1 error in group "a" gives countAllInGroup("a") = 6.
 */
package com.lanbedor.upload

import app.media.source.LocalMedia
import app.media.source.MediaKind
import app.media.source.MediaWithErrors
import app.media.source.RemoteMedia

/**
 * Represents the state of the upload: pending, uploaded and failed medias.
 */
class UploadState(
    val pendingMedias: Set<LocalMedia>,
    val uploadedMedias: Set<RemoteMedia>,
    val errorMedias: Set<MediaWithErrors>,
) {

    fun countAllInGroup(groupId: String): Int {
        return pendingMedias.count { it.groupId == groupId } +
            uploadedMedias.count { it.groupId == groupId } +
            errorMedias.count { it.groupId == groupId }
    }

    fun countUploadedInGroup(groupId: String): Int {
        return uploadedMedias.count { it.groupId == groupId }
    }

    fun getUploadedInGroup(groupId: String): List<RemoteMedia> {
        return uploadedMedias.filter { it.groupId == groupId }
    }

    fun countErrorsInGroup(groupId: String): Int {
        return errorMedias.count { it.groupId == groupId }
    }

    fun getErrorsInGroup(groupId: String): List<MediaWithErrors> {
        return errorMedias.filter { it.groupId == groupId }
    }

    /**
     * Keeps only photo-kind errors; ids come in the set's iteration order.
     */
    fun getErrorPhotoIds(groupId: String): List<String> {
        return errorMedias
            .filter { it.groupId == groupId }
            .filter { it.type == MediaKind.PHOTO }
            .map { it.id }
    }

    /**
     * Also true for a group with no items at all, and uploaded items never affect the result.
     */
    fun hasNoPendingOrErrors(groupId: String): Boolean {
        return pendingMedias.none { it.groupId == groupId } &&
            errorMedias.none { it.groupId == groupId }
    }

    /** Nothing left to upload and nothing failed, in any group. */
    fun isFinished(): Boolean = pendingMedias.isEmpty() && errorMedias.isEmpty()
}
