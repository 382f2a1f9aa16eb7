package logging

import android.util.Log

/** The app's log lines, by tag; the same logger stands under app.util.AppLogger and app.util2.Logger2. */
object AppLogger {
    @JvmStatic
    @JvmOverloads
    fun log(tag: String, message: String, throwable: Throwable? = null) {
        Log.i(tag, message, throwable)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** Something went wrong but the app carries on. */
    @JvmStatic
    fun logWithError(tag: String, message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }

    @JvmStatic
    fun logError(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) = logError(tag, message, throwable)
}
