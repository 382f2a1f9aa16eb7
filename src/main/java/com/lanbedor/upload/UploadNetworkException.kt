package com.lanbedor.upload

import com.lanbedor.shared.error.exception.InternalException

/**
 * Happens when there is a network problem while uploading photos.
 */
class UploadNetworkException(cause: String) : InternalException("A125", cause, loggable = true)
