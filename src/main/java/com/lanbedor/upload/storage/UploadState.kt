package com.lanbedor.upload.storage

/** Where a stored photo stands; kept by name in the upload photo table. */
internal enum class UploadState {
    PENDING,
    UPLOADED,
    FATAL_ERROR,
}
