package app.touch

/** A button of a sheet: its icon, its text and what a click does. */
data class ButtonParams(
    val iconRes: Int,
    val text: CharSequence,
    val action: Function<Unit>,
)
