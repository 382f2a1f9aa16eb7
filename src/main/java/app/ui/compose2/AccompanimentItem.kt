package app.ui.compose2

/**
 * A drawable resource shown with its message.
 */
data class AccompanimentItem(val drawable: Int, val message: String)
