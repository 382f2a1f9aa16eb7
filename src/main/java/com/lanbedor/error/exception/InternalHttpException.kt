/*
 * InternalException variant for HTTP failures that also carries an optional status code, which is
 * null unless given.
 */
package com.lanbedor.error.exception

class InternalHttpException(
    errorCode: String,
    developerMessage: String,
    userMessage: String?,
    causeException: Exception,
    val httpStatus: Int? = null,
    serializedError: String? = null
) : InternalException(
    errorCode = errorCode,
    developerMessage = developerMessage,
    userMessage = userMessage,
    causeException = causeException
)
