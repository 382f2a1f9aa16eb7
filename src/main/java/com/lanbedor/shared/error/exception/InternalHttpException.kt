package com.lanbedor.shared.error.exception

/**
 * A genuine exception to wrap all errors that occurs during the HTTP calling flow.
 *
 * @param errorCode: the backend error type as a string
 */
class InternalHttpException(
        errorCode: String,
        developerMessage: String,
        details: String?,
        cause: Throwable?,
        loggable: Boolean
) : InternalException(errorCode, developerMessage, details, cause, loggable)
