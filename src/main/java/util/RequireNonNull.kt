package util

/**
 * The value when present; otherwise fails with IllegalArgumentException carrying the message.
 */
inline fun <T : Any> T?.requireNonNullOrThrow(lazyMessage: () -> Any): T =
    this ?: throw IllegalArgumentException(lazyMessage().toString())
