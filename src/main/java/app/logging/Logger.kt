package app.logging

/**
 * The log under the name that the error handler and screens import; each call is handed to the
 * app's [logging.Logger], so every record reaches the same log.
 */
object Logger {
    @JvmStatic @JvmOverloads
    fun log(tag: String, message: String, throwable: Throwable? = null) = logging.Logger.log(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun logMessage(tag: String, message: String, throwable: Throwable? = null) = logging.Logger.info(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun info(tag: String, message: String, throwable: Throwable? = null) = logging.Logger.info(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun d(tag: String, message: String, throwable: Throwable? = null) = logging.Logger.d(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun debug(tag: String, message: String, throwable: Throwable? = null) = logging.Logger.debug(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun warn(tag: String, message: String, throwable: Throwable? = null) = logging.Logger.warn(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun error(tag: String, message: String, throwable: Throwable? = null) = logging.Logger.error(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun logError(tag: String, message: String, throwable: Throwable? = null) = logging.Logger.logError(tag, message, throwable)
}
