package com.lanbedor.upload

import com.lanbedor.shared.error.exception.InternalException

/**
 * There was a problem while preparing the upload.
 */

class PreparerException(
        errorCode: String,
        developerMessage: String,
        details: String? = null,
        cause: Throwable? = null,
        loggable: Boolean
) : InternalException(errorCode, developerMessage, details, cause, loggable)
