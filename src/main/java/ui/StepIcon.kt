package ui

/** The icon of one checkout step and the dotted line drawn below it, as drawable ids. */
data class StepIcon(
    val drawableId: Int,
    val rotateVerticalDottedLineDrawableId: Int,
)
