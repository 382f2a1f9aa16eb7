package fentezo.appbar

/**
 * A browse page's top bar: its text and how it is shown (the back end's display_type).
 */
data class AppBar(
    val text: String,
    val displayType: String,
)
