/*
 * Re-runs a fitting text when its composition restarts. FitTextRestart keeps every argument of one
 * c_2.FitText call and passes them back with the composer and fresh flags. The kind field picks
 * which of the two c_2.FitText calls is made, and the text is cast to match, so kind and text type
 * must be set together. The file-level suppression lets the file compile against Compose runtime
 * members that are not publicly visible.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package fittext

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.bumptech.glide.c_2

/**
 * How a text that overflows is shrunk to fit: each overflowing layout scales the font size by
 * [shrinkFactor], down to [minFontSize].
 */
class FitState(val shrinkFactor: Float = 0.9f, val minFontSize: TextUnit = 8.sp)

/** Restarts a fitting text (c_2.FitText): kind 0 for styled text, kind 1 for a plain string. */
class FitTextRestart(
    private val text: Any,
    private val modifier: Modifier?,
    private val color: Long,
    private val fontSize: Long,
    private val fontStyle: FontStyle?,
    private val fontWeight: FontWeight?,
    private val fontFamily: FontFamily?,
    private val letterSpacing: Long,
    private val textDecoration: TextDecoration?,
    private val textAlign: TextAlign?,
    private val lineHeight: Long,
    private val overflow: Int,
    private val softWrap: Boolean,
    private val maxLines: Int,
    private val style: TextStyle?,
    private val fitState: FitState?,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    /**
     * The composer's own Int argument is not used; the flags come from the values stored at
     * construction.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // Setting bit 0 of the first changed word forces the restarted call to recompose; changed1
        // gets no such bit and only passes through updateChangedFlags.
        val flags = updateChangedFlags(changed or 1)
        val flags1 = updateChangedFlags(changed1)
        // Kind 0 needs text to be an AnnotatedString; any other kind value takes the String
        // branch, and a text of the other type makes the cast throw ClassCastException.
        when (kind) {
            0 -> c_2.FitText(
                text as AnnotatedString, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, style, fitState, composer, flags,
                flags1, defaults
            )
            else -> c_2.FitText(
                text as String, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, style, fitState, composer, flags,
                flags1, defaults
            )
        }
    }
}
