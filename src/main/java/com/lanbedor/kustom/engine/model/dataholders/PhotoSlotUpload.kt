/*
 * Places a photo in an editable slot and, if the listener's uploader has an open upload session,
 * converts the photo for that session's queue and hands it to the upload engine.
 */
package com.lanbedor.kustom.engine.model.dataholders

import app.content.photos.PageSlotListener
import app.content.photos.PhotoUploader
import app.photo3.PhotoItem
import app.upload.engine.UploadEngineImpl

// Moved out of PhotoSlot.Editable so that the data holders compile without the upload engine.
fun PhotoSlot.Editable.addPhotoAndUpload(
        photo: PhotoItem,
        zoomOutEnabled: Boolean,
        uploadUseCase: PageSlotListener
) {
    addPhoto(photo, zoomOutEnabled)
    // The listener must be a PhotoUploader, or this cast throws after the photo is already placed.
    val uploader = uploadUseCase as PhotoUploader
    val uploadSession = uploader.uploadSession

    // With no session the photo stays in the slot but is not uploaded.
    if (uploadSession != null) {
        val queue = uploadSession.getUploadQueue()
        val media = uploader.uploader.convert(photo, queue, null)
        val uploadEngine = uploadSession.getEngine() as UploadEngineImpl
        uploadEngine.addMedia(media, true)
    }
}
