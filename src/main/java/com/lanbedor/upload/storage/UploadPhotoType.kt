package com.lanbedor.upload.storage

/** Where a stored photo comes from: the device, Google Photos, or the photo cloud itself. */
enum class UploadPhotoType {
    LOCAL,
    GOOGLE,
    FOTOM,
}
