/*
 * Reads pending, uploaded and failed lists from a MediaStorage and packs them into an
 * UploadSnapshot.
 */
package com.lanbedor.upload

import com.lanbedor.upload.storage.MediaStorage

object UploadStateLoader {
    suspend fun loadUploadState(mediaStorage: MediaStorage): UploadSnapshot {
        // The three loads run one after another; if any throws, no snapshot is returned.
        val mediasToUpload = mediaStorage.loadPending()
        val uploadedMedias = mediaStorage.loadUploaded()
        val fatalErrorMediasWithCause = mediaStorage.loadFailed()

        return UploadSnapshot(
            mediasToUpload = mediasToUpload,
            uploadedMedias = uploadedMedias,
            fatalErrorMediasWithCause = fatalErrorMediasWithCause,
        )
    }
}
