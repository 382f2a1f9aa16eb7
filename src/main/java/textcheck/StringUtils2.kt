package textcheck

/** Checks on the display names that pages carry. */
object StringUtils2 {
    /** A name that already ends with its number (e.g. "Page 12", "March 2025") gets no other. */
    fun isUnnumberedName(name: String): Boolean = name.trimEnd().lastOrNull()?.isDigit() == true
}
