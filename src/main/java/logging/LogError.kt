package logging

import android.util.Log

/**
 * Logs an error with its tag, message and cause at error level.
 */
fun logError(tag: String, message: String, throwable: Throwable?) {
    Log.e(tag, message, throwable)
}

/**
 * Logs a caught throwable at error level, tagged with its class.
 */
fun logError(throwable: Throwable) {
    Log.e(throwable.javaClass.simpleName, throwable.message, throwable)
}
