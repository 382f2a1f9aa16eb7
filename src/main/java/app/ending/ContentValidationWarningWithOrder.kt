package app.ending

/**
 * Pairs a validation warning with its place in the order the warnings are shown.
 */
internal data class ContentValidationWarningWithOrder(
    val warning: ContentValidationWarning,
    val order: Int
)
