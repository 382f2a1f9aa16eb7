package app.ui.lambdas

object StringUtils {
    @JvmStatic
    fun concat(first: String, second: String): String = first + second

    /** The text with its first character in upper case. */
    @JvmStatic
    fun capitalizeFirst(text: String): String = text.replaceFirstChar { it.uppercase() }

    /** Appends [value] then [suffix] to [builder] and returns the whole text. */
    @JvmStatic
    fun appendAndToString(value: Long, suffix: String, builder: StringBuilder): String = builder.append(value).append(suffix).toString()
}
