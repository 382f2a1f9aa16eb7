/*
 * Calls Material Text with arguments decoded from packed values and a defaults bit mask. Colours
 * become Color from their ULong bits, and sizes become TextUnit from their raw Long. Each argument
 * whose bit is set in defaults gets Text's own default in its place. The composable lambda then
 * runs directly in the caller's composer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package material

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Material's `Text` in compiled form: colours and sizes come packed as Long, and a bit set in
 * `defaults` (one per argument, in the order of `Text`) means that argument's default.
 */
object Texts {
    /**
     * Exposes the CompositionLocal itself, not a style, so readers must call current inside a
     * composition to get the style.
     */
    val localTextStyle = LocalTextStyle

    /**
     * Turns the packed overflow value into a TextOverflow. Any value other than 2 or 3, including
     * 0 and negative values, gives Clip.
     */
    private fun overflowOf(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }

    /**
     * Bit 0 is never tested, so text is always used. Bits 1 to 16 cover modifier through style.
     */
    @Suppress("UNCHECKED_CAST")
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((Any?) -> Any?)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        // set(n) is true when the caller passed argument n. For example, defaults = 6 sets bits 1
        // and 2, so the modifier becomes Modifier and the colour becomes Unspecified, while
        // fontSize (bit 3) is still decoded.
        fun set(bit: Int) = defaults and (1 shl bit) == 0
        // A null modifier or style also falls back to the default even when its bit is clear.
        // onTextLayout always receives a lambda, which does nothing when bit 15 is set or the
        // callback is null.
        val content: @Composable () -> Unit = {
            Text(
                text,
                if (set(1) && modifier != null) modifier else Modifier,
                if (set(2)) Color(color.toULong()) else Color.Unspecified,
                if (set(3)) TextUnit(fontSize) else TextUnit.Unspecified,
                if (set(4)) fontStyle else null,
                if (set(5)) fontWeight else null,
                if (set(6)) fontFamily else null,
                if (set(7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
                if (set(8)) textDecoration else null,
                if (set(9)) textAlign else null,
                if (set(10)) TextUnit(lineHeight) else TextUnit.Unspecified,
                if (set(11)) overflowOf(overflow) else TextOverflow.Clip,
                if (set(12)) softWrap else true,
                if (set(13)) maxLines else Int.MAX_VALUE,
                if (set(14)) minLines else 1,
                { result: TextLayoutResult -> if (set(15)) onTextLayout?.invoke(result) },
                if (set(16) && style != null) style else LocalTextStyle.current
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /**
     * Works the same as text for an AnnotatedString, but inlineContent takes bit 15. That moves
     * onTextLayout to bit 16 and style to bit 17.
     */
    @Suppress("UNCHECKED_CAST")
    fun textAnnotated(
        text: AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        inlineContent: Map<String, androidx.compose.foundation.text.InlineTextContent>?, onTextLayout: ((Any?) -> Any?)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        // The test is the same as in text, so a clear bit means the argument was passed.
        fun set(bit: Int) = defaults and (1 shl bit) == 0
        // A missing inlineContent, whether by bit or by null, becomes an empty map, since Text for
        // AnnotatedString takes a non-null map.
        val content: @Composable () -> Unit = {
            Text(
                text,
                if (set(1) && modifier != null) modifier else Modifier,
                if (set(2)) Color(color.toULong()) else Color.Unspecified,
                if (set(3)) TextUnit(fontSize) else TextUnit.Unspecified,
                if (set(4)) fontStyle else null,
                if (set(5)) fontWeight else null,
                if (set(6)) fontFamily else null,
                if (set(7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
                if (set(8)) textDecoration else null,
                if (set(9)) textAlign else null,
                if (set(10)) TextUnit(lineHeight) else TextUnit.Unspecified,
                if (set(11)) overflowOf(overflow) else TextOverflow.Clip,
                if (set(12)) softWrap else true,
                if (set(13)) maxLines else Int.MAX_VALUE,
                if (set(14)) minLines else 1,
                if (set(15) && inlineContent != null) inlineContent else emptyMap(),
                { result: TextLayoutResult -> if (set(16)) onTextLayout?.invoke(result) },
                if (set(17) && style != null) style else LocalTextStyle.current
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
