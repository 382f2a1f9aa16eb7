package utils

import java.util.Locale

/** The text with its first letter in title case (month names are lower case in some locales). */
fun String.capitalized(): String = replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
