package util

object StringUtils {
    /**
     * A page name or description as the page list shows it: trimmed, inner runs of blanks and
     * line breaks made single spaces, first letter in upper case ("  janvier\n2025" gives
     * "Janvier 2025").
     */
    @JvmStatic
    fun formatForDisplay(text: String): String =
        text.trim().replace(Regex("\\s+"), " ").replaceFirstChar { it.titlecase() }
}
