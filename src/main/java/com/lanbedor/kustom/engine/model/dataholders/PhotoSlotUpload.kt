package com.lanbedor.kustom.engine.model.dataholders

import app.content.photos.PhotoUploader
import app.photo3.PhotoItem
import app.upload.engine.UploadEngineImpl

// Moved out of PhotoSlot.Editable so that the data holders compile without the upload engine.
fun PhotoSlot.Editable.addPhotoAndUpload(
        photo: PhotoItem,
        zoomOutEnabled: Boolean,
        uploadUseCase: PhotoUploader
) {
    addPhoto(photo, zoomOutEnabled)
    val uploadSession = uploadUseCase.uploadSession

    // With no upload session, the photo is still placed in the slot, but no upload is
    // queued.
    if (uploadSession != null) {
        val queue = uploadSession.uploadQueue
        val media = uploadUseCase.uploader.createMedia(photo, queue, "UploadUseCase.uploadPhoto")
        // The cast throws if the session engine is any other implementation.
        val uploadEngine = uploadSession.engine as UploadEngineImpl
        uploadEngine.addMedia(media, true)
    }
}
