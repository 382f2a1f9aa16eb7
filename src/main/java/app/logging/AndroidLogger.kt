/*
 * Prints messages to Android Log only when their level is at or below minLevel, appending the
 * throwable's stack trace when one is given.
 */
package app.logging

import android.util.Log

class AndroidLogger(private val minLevel: Int) {
    // Levels run from 0 (assert) to 5 (verbose); other values are not printed
    fun log(tag: String, level: Int, message: String, throwable: Throwable?) {
        // A higher minLevel lets more verbose levels through: minLevel 3 prints levels 0 to 3 and
        // drops debug and verbose.
        if (minLevel >= level) {
            var msg = message
            if (throwable != null) {
                msg = msg + "\n" + throwable.stackTraceToString()
            }
            var newLevel = -1
            when (level){
                0 -> newLevel = Log.ASSERT
                1 -> newLevel = Log.ERROR
                2 -> newLevel = Log.WARN
                3 -> newLevel = Log.INFO
                4 -> newLevel = Log.DEBUG
                5 -> newLevel = Log.VERBOSE
            }
            if (newLevel != -1) {
                Log.println(newLevel, tag, msg)
            }
        }
    }
}
