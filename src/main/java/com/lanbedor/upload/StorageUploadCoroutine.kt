/*
 * Loads an UploadSnapshot from this storage through UploadStateLoader.
 */
package com.lanbedor.upload

import com.lanbedor.upload.storage.MediaStorage

suspend fun MediaStorage.storageUploadCoroutine(): UploadSnapshot {
    return UploadStateLoader.loadUploadState(this)
}
