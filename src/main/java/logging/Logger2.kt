/*
 * Gives a second name for logging, with each method forwarding one-to-one to Logger. Its levels
 * and tags are therefore exactly Logger's, and a change to Logger's base methods reaches callers
 * here too.
 */
package logging

/**
 * The second name under which the code logs; each call is handed to [Logger].
 */
object Logger2 {
    @JvmStatic @JvmOverloads
    fun log(tag: String, message: String, throwable: Throwable? = null) = Logger.log(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun info(tag: String, message: String, throwable: Throwable? = null) = Logger.info(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun debug(tag: String, message: String, throwable: Throwable? = null) = Logger.debug(tag, message, throwable)

    /**
     * lDebug has no counterpart in Logger and logs at debug level, just like debug.
     */
    @JvmStatic @JvmOverloads
    fun lDebug(tag: String, message: String, throwable: Throwable? = null) = Logger.debug(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun warn(tag: String, message: String, throwable: Throwable? = null) = Logger.warn(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun warning(tag: String, message: String, throwable: Throwable? = null) = Logger.warning(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun error(tag: String, message: String, throwable: Throwable? = null) = Logger.error(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun logError(tag: String, message: String, throwable: Throwable? = null) = Logger.logError(tag, message, throwable)

    @JvmStatic
    fun logException(throwable: Throwable) = Logger.logException(throwable)
}
