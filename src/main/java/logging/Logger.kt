/*
 * Sends every log call to android.util.Log through four base methods, one per level: i, d, warn
 * and e. Each other name is an alias that forwards to one of them, so log and info log at info
 * level, debug logs at debug level, warning logs at warn level, and error and logError log at
 * error level.
 */
package logging

import android.util.Log

/**
 * The app's log: every call goes to android.util.Log under the caller's tag.
 */
object Logger {
    @JvmStatic @JvmOverloads
    fun log(tag: String, message: String, throwable: Throwable? = null) = i(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun i(tag: String, message: String, throwable: Throwable? = null) {
        Log.i(tag, message, throwable)
    }

    @JvmStatic @JvmOverloads
    fun info(tag: String, message: String, throwable: Throwable? = null) = i(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun d(tag: String, message: String, throwable: Throwable? = null) {
        Log.d(tag, message, throwable)
    }

    @JvmStatic @JvmOverloads
    fun debug(tag: String, message: String, throwable: Throwable? = null) = d(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun warn(tag: String, message: String, throwable: Throwable? = null) {
        Log.w(tag, message, throwable)
    }

    @JvmStatic @JvmOverloads
    fun warning(tag: String, message: String, throwable: Throwable? = null) = warn(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }

    @JvmStatic @JvmOverloads
    fun error(tag: String, message: String, throwable: Throwable? = null) = e(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun logError(tag: String, message: String, throwable: Throwable? = null) = e(tag, message, throwable)

    /**
     * Tags the entry with the throwable's simple class name. A null message becomes an empty
     * string because e takes a non-null String.
     */
    @JvmStatic
    fun logException(throwable: Throwable) = e(throwable.javaClass.simpleName, throwable.message.orEmpty(), throwable)
}
