package com.lanbedor.upload

import com.lanbedor.shared.error.exception.InternalException

/**
 * The upload contract is not respected: some expected data is missing.
 */
class UploadContractException(
        errorCode: String,
        developerMessage: String,
        details: String? = null,
        cause: Throwable? = null,
        loggable: Boolean
) : InternalException(errorCode, developerMessage, details, cause, loggable)
