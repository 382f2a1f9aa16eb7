package extensions

/** The value itself, or an IllegalStateException with the given message when it is null. */
inline fun <T : Any> T?.orThrow(lazyMessage: () -> String): T = this ?: throw IllegalStateException(lazyMessage())
