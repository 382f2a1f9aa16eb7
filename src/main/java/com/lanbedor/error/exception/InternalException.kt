/*
 * Checked exception with an error code, a developer message and an optional user message; its own
 * message reads "[code] developer message".
 */
package com.lanbedor.error.exception

open class InternalException(
    val errorCode: String,
    val developerMessage: String,
    val userMessage: String?,
    val causeException: Exception
) : Exception("[$errorCode] $developerMessage", causeException)
