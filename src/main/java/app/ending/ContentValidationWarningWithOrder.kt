package app.ending

/**
 * Pairs a validation warning with the FillPagesContinuation kept as its order.
 */
internal data class ContentValidationWarningWithOrder(
    val warning: ContentValidationWarning,
    val order: FillPagesContinuation
)
