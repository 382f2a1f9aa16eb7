package title

/** The book's title as the cover edition shows it: its text and the pages that display it. */
data class CoverTitle(
    val text: String,
    val isOnCover: Boolean,
    val isOnSpine: Boolean,
    val isOnFlyleaf: Boolean,
)
