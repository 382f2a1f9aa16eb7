package checks

/** Gives [value] when it is set; otherwise fails with the message that [lazyMessage] builds. */
fun <T : Any> ensureNotNull(lazyMessage: () -> Any, value: T?): T =
    value ?: throw IllegalStateException(lazyMessage().toString())
