package colors

/** A colour offered in a colour list: its name and its value (a hex string such as "#FF0000"). */
data class ColorEntry(val name: String, val value: String)

/** Where the colour lists come from. */
object ColorSource {
    /** The name of the entry that stands in a list while its colours load. */
    const val placeholderName = "placeholder"
}
