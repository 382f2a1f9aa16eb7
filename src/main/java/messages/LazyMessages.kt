package messages

/**
 * Messages built only when a check fails.
 */
object LazyMessages {
    val missingVersion: () -> String = { "Missing version in the api object" }
}
