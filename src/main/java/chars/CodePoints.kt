package chars

/** Unicode classes of code points, for the word-boundary checks of [app.io.ScratchBuffer]. */
object CodePoints {

    /** True for a code point in one of Unicode's punctuation categories (Pc, Pd, Ps, Pe, Pi, Pf, Po). */
    fun isPunctuation(codePoint: Int): Boolean = when (Character.getType(codePoint).toByte()) {
        Character.CONNECTOR_PUNCTUATION,
        Character.DASH_PUNCTUATION,
        Character.START_PUNCTUATION,
        Character.END_PUNCTUATION,
        Character.INITIAL_QUOTE_PUNCTUATION,
        Character.FINAL_QUOTE_PUNCTUATION,
        Character.OTHER_PUNCTUATION -> true
        else -> false
    }
}
