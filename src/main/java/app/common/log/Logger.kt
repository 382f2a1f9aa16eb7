/*
 * Forwards error messages, with an optional throwable, to Android's Log.e.
 */
package app.common.log

import android.util.Log

object Logger {
    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
