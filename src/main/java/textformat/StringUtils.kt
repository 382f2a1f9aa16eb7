package textformat

/** Formatting of the display names that pages carry. */
object StringUtils {
    /** The name a page number is appended to: the display name without surrounding blanks. */
    fun toBaseName(name: String): String = name.trim { it.isWhitespace() || it == '\u00a0' }
}
