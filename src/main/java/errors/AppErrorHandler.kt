package errors

import android.content.Context

/**
 * Takes the errors that a tracker throws while the app runs: each is logged and reported like any
 * other error, and nothing is shown to the user.
 */
class AppErrorHandler(@Suppress("UNUSED_PARAMETER") context: Context) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorHandler.reportError(ErrorHandler.toErrorData(error, null), ErrorLogAction.ERROR_LOG_ACTION)
    }
}
