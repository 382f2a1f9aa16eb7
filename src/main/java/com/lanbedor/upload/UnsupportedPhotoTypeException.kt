package com.lanbedor.upload

import com.lanbedor.shared.error.exception.InternalException

/**
 * The type of the photo is not supported.
 */

class UnsupportedPhotoTypeException(
        errorCode: String,
        developerMessage: String,
        details: String? = null,
        cause: Throwable? = null,
        loggable: Boolean
) : InternalException(errorCode, developerMessage, details, cause, loggable)
