package app.ui.lambdas

object StringUtils {
    @JvmStatic
    fun concat(first: String, second: String): String = first + second

    /** The text with its first character in upper case. */
    @JvmStatic
    fun capitalizeFirst(text: String): String = text.replaceFirstChar { it.uppercase() }
}
