package com.lanbedor.upload

import com.lanbedor.shared.error.exception.InternalException

/**
 * There was a problem in Uploader
 */
class UploaderException(message: String) : InternalException(
    errorCode = "A120", developerMessage = message, loggable = true
) {
    /**
     * Uses a fixed message; the code stays A120 and it stays loggable.
     */
    constructor() : this("Unknown uploader exception")
}
