package com.lanbedor.upload

import com.lanbedor.shared.error.exception.InternalException

/**
 * There was a problem on upload via URL.
 */

class UrlUploadException(
        errorCode: String,
        developerMessage: String,
        details: String? = null,
        cause: Throwable? = null,
        loggable: Boolean
) : InternalException(errorCode, developerMessage, details, cause, loggable)
