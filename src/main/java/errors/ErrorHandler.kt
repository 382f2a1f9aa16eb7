package errors

import app.errors.ErrorLevel
import app.logging.Logger
import app.resources.AppResources
import app.strings.StringIds
import com.lanbedor.shared.error.exception.InternalException
import com.lanbedor.shared.error.exception.ServerReturnedNullException
import com.lanbedor.shared.error.exception.UserNotLoggedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

object ErrorHandler {

    /**
     * Allows to handle any errors easily, with the following control:
     *
     * @param throwable: a Throwable that needs to reported
     * @param messageRes: the StringRes to be displayed to the user.
     * @param displayError: a function which will run whenever the error needs to be displayed
     */
    fun handleError(
        throwable: Throwable,
        messageRes: Int = StringIds.error_msg_default,
        displayError: (String) -> Unit = ErrorLogAction.DEFAULT_ERROR_LOG_ACTION
    ): String = toErrorData(throwable, messageRes)
        .let { e ->
            reportError(e, displayError)
        }

    // Transforms a Throwable into an ErrorData, the developer can decide
    // whether or not the user needs to be notified of the error.
    fun toErrorData(e: Throwable, messageRes: Int?): ErrorData {
        // InternalException supplies its own code and user text, so messageRes is ignored for it.
        return when (e) {
            is InternalException -> ErrorData(
                code = e.errorCode,
                throwable = e,
                developerMessage = e.developerMessage,
                userMessage = e.details
            )

            else -> {
                // UnknownHostException and TimeoutException share NET-0, which later swaps in the
                // network message.
                val errorCode = when (e) {
                    is UnknownHostException, is TimeoutException -> "NET-0"
                    is OutOfMemoryError -> "OOM"
                    is ServerReturnedNullException -> "NET-3"
                    is UserNotLoggedException -> "CBE-4"
                    else -> "UNKNOWN"
                }

                // Cancellations are never shown to the user; network errors get their own message.
                val finalMessageRes = messageRes
                    ?.takeIf { e !is CancellationException && e.cause !is CancellationException }
                    ?.let { if (errorCode == "NET-0") StringIds.error_msg_network else it }

                // userMessage stays null when messageRes is null, or when e or its direct cause is
                // a CancellationException. reportError then shows nothing to the user.
                ErrorData(
                    code = errorCode,
                    throwable = e,
                    developerMessage = e.message.orEmpty(),
                    userMessage = finalMessageRes?.let { AppResources.resources.getString(it) }
                )
            }
        }
    }

    /** The error data of [e], under the name that callers reporting by level use. */
    fun toAppError(e: Throwable, messageRes: Int?): ErrorData = toErrorData(e, messageRes)

    /**
     * Reports [error] at [level]. A warning is logged in full and shows the user only the message
     * its data carries (none when it was made without a message).
     */
    fun handle(error: ErrorData, level: ErrorLevel): String = when (level) {
        ErrorLevel.WARNING -> reportError(error, ErrorLogAction.DEFAULT_ERROR_LOG_ACTION)
    }

    // Analyses errorData and reports the error.
    fun reportError(
        errorData: ErrorData, displayError: (String) -> Unit
    ): String {

        val code = errorData.code
        val throwable = errorData.throwable
        val developerMessage = errorData.developerMessage
        val userMessage = errorData.userMessage

        // Every error is logged in full, whether or not anything is shown.
        Logger.logError(
            "ErrorHandler", """Internal error:
            | - Error code: $code
            | - Developer message: $developerMessage
            | - User message: $userMessage
            | - Exception: $throwable
        """.trimMargin(), throwable
        )

        // notifying dev
        if (!developerMessage.isBlank()) {
            Logger.logMessage("ErrorHandler", developerMessage, null)
        }

        // notifying user
        if ((userMessage != null) && !userMessage.isBlank()) {
            // A failing displayError is logged and swallowed, so reporting still returns the code.
            try {
                displayError(userMessage)
            } catch (e: Exception) {
                Logger.logError("ErrorHandler", "notifyUser - Error could not be displayed", e)
            }
        }

        // handleError returns this code, for example "UNKNOWN" for an unmapped exception.
        return code
    }
}
