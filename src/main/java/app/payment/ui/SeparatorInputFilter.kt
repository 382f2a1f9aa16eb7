/*
 * Inserts a separator character at set offsets while the user types. A single typed character
 * landing on a group offset gets the separator appended after it. A source taken whole, from its
 * start to its end, has its separators stripped and reinserted.
 */
package app.payment.ui

import android.text.InputFilter
import android.text.Spanned

class SeparatorInputFilter(
        private val maxLength: Int,
        private val groupPositions: Array<Int>,
        private val separatorChar: Char
) : InputFilter {

    /**
     * Matches one or more separator characters, so they can be stripped in one pass.
     */
    private val separatorPattern = Regex("[$separatorChar]+")

    override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
    ): CharSequence? {
        if (dest != null) {
            // Leading and trailing spaces and control characters are trimmed before the length
            // check, and text already past maxLength leaves the input as typed.
            val previousCompleteText = dest.toString().trim { it <= ' ' }
            if (previousCompleteText.length > maxLength) {
                return null
            }
        }

        // A separator typed by hand at a group offset is not doubled.
        if (source?.length == 1 && dstart in groupPositions && source[0] != separatorChar) {
            return "${source}$separatorChar"
        }

        if (start == 0 && source != null && source.length == end) {
            val text = source.replace(separatorPattern, "")
            val formattedText = StringBuilder()
            var cursorOffset = 0
            for (i in text.indices) {
                val char = text[i]
                formattedText.append(char)
                // i + cursorOffset is the position in the output. With groups (3, 8, 13) and input
                // "12345678", i=3 emits "4 ", then i=7 checks 8 and emits "8 ", giving "1234 5678
                // ".
                if (i + cursorOffset in groupPositions && char != separatorChar) {
                    cursorOffset++
                    formattedText.append(separatorChar)
                }
            }
            return formattedText.toString()
        }

        // null tells the framework to keep the source unchanged.
        return null
    }

}
