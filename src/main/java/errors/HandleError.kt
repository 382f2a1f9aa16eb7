package errors

import app.strings.StringIds

/**
 * Reports [throwable] as ErrorHandler.handleError does; the user's message goes to
 * [stringEventForwarder] (a toast unless the caller shows it itself). Returns the error code.
 */
fun handleError(
    throwable: Throwable,
    messageRes: Int = StringIds.error_msg_default,
    stringEventForwarder: (String) -> Unit = ErrorLogAction.DEFAULT_ERROR_LOG_ACTION,
): String = ErrorHandler.handleError(throwable, messageRes, stringEventForwarder)
