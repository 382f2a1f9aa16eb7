package com.lanbedor.upload

import com.lanbedor.shared.error.exception.InternalException

/**
 * The group has already been removed.
 */

class GroupAlreadyRemovedException(
        errorCode: String,
        developerMessage: String,
        details: String? = null,
        cause: Throwable? = null,
        loggable: Boolean
) : InternalException(errorCode, developerMessage, details, cause, loggable)
