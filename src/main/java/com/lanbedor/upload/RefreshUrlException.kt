/*
 * InternalException subtype with no extra behaviour; its message reads "[errorCode]
 * developerMessage" as built by InternalException.
 */
package com.lanbedor.upload

import com.lanbedor.shared.error.exception.InternalException

class RefreshUrlException(
        errorCode: String,
        developerMessage: String,
        details: String? = null,
        cause: Throwable? = null,
        loggable: Boolean
) : InternalException(errorCode, developerMessage, details, cause, loggable)
