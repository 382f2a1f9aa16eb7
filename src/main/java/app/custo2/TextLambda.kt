/*
 * Holds every argument of a text composable together with its changed words and default mask, so
 * Compose can repeat the same call. variant picks the target: 0 calls c_2.FitText with an
 * AnnotatedString, 1 calls the FitText overload that takes a String, and any other value calls
 * e3_2.d. The first constructor takes variant and an a_2 layout callback. The second fixes variant
 * 2 and takes a Function1 callback, listed before style as e3_2.d expects.
 */
package app.custo2

import Q.e3_2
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
import com.bumptech.glide.c_2
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that re-invokes one of three text composables with updated changed flags.
 */
class TextLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    val variant: Int
    /**
     * Must be an AnnotatedString for variant 0 and a String otherwise; invoke casts it and throws
     * on a mismatch.
     */
    val text: CharSequence
    val modifier: Modifier
    /**
     * Color and the unit values (fontSize, letterSpacing, lineHeight) are kept as raw Long values
     * and handed back unchanged.
     */
    val color: Long
    val fontSize: Long
    val fontStyle: FontStyle?
    val fontWeight: FontWeight?
    val fontFamily: FontFamily?
    val letterSpacing: Long
    val textDecoration: TextDecoration?
    val textAlign: TextAlign?
    val lineHeight: Long
    val overflow: Int
    val softWrap: Boolean
    /**
     * maxLines, softWrap and overflow pass unchanged to whichever call variant selects.
     */
    val maxLines: Int
    val style: TextStyle
    /**
     * Holds an a_2 for variants 0 and 1 and a Function1 for the others; invoke casts it back.
     */
    val onTextLayout: Any?
    val changed: Int
    /**
     * Second changed word, needed because this many parameters need more bits than one Int holds.
     */
    val changed1: Int
    /**
     * One bit per parameter that took its default value in the call being repeated.
     */
    val defaults: Int

    /**
     * Takes the variant directly; 0 and 1 select the two FitText overloads.
     */
    constructor(
        text: CharSequence,
        modifier: Modifier,
        color: Long,
        fontSize: Long,
        fontStyle: FontStyle?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        style: TextStyle,
        onTextLayout: a_2,
        changed: Int,
        changed1: Int,
        defaults: Int,
        variant: Int,
    ) : super(2) {
        this.variant = variant
        this.text = text
        this.modifier = modifier
        this.color = color
        this.fontSize = fontSize
        this.fontStyle = fontStyle
        this.fontWeight = fontWeight
        this.fontFamily = fontFamily
        this.letterSpacing = letterSpacing
        this.textDecoration = textDecoration
        this.textAlign = textAlign
        this.lineHeight = lineHeight
        this.overflow = overflow
        this.softWrap = softWrap
        this.maxLines = maxLines
        this.style = style
        this.onTextLayout = onTextLayout
        this.changed = changed
        this.changed1 = changed1
        this.defaults = defaults
    }

    /**
     * Used only for e3_2.d: variant is fixed at 2 and text must be a String.
     */
    constructor(
        text: String,
        modifier: Modifier,
        color: Long,
        fontSize: Long,
        fontStyle: FontStyle?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        onTextLayout: Function1<*, *>,
        style: TextStyle,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) : super(2) {
        this.variant = 2
        this.text = text
        this.modifier = modifier
        this.color = color
        this.fontSize = fontSize
        this.fontStyle = fontStyle
        this.fontWeight = fontWeight
        this.fontFamily = fontFamily
        this.letterSpacing = letterSpacing
        this.textDecoration = textDecoration
        this.textAlign = textAlign
        this.lineHeight = lineHeight
        this.overflow = overflow
        this.softWrap = softWrap
        this.maxLines = maxLines
        this.onTextLayout = onTextLayout
        this.style = style
        this.changed = changed
        this.changed1 = changed1
        this.defaults = defaults
    }

    /**
     * Every branch marks the first changed word with the force bit so the repeated call
     * recomposes; changed1 carries no force bit and only goes through updateChangedFlags.
     */
    override fun invoke(composer: Composer, flags: Int) {
        val variant = this.variant
        when (variant) {
            0 -> {
                val updatedChanged = updateChangedFlags(changed or 1)
                val updatedChanged1 = updateChangedFlags(changed1)
                val style = this.style
                // Cast back from Any?; a Function1 stored by the second constructor never reaches
                // this line, since that constructor fixes variant 2.
                val onTextLayout = this.onTextLayout as a_2
                c_2.FitText(
                    text as AnnotatedString, modifier, color, fontSize, fontStyle, fontWeight, fontFamily,
                    letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, style,
                    onTextLayout, composer, updatedChanged, updatedChanged1, defaults,
                )
            }
            1 -> {
                val updatedChanged = updateChangedFlags(changed or 1)
                val updatedChanged1 = updateChangedFlags(changed1)
                val style = this.style
                val onTextLayout = this.onTextLayout as a_2
                // Same call shape as variant 0, but it resolves to the String overload of FitText.
                c_2.FitText(
                    text as String, modifier, color, fontSize, fontStyle, fontWeight, fontFamily,
                    letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, style,
                    onTextLayout, composer, updatedChanged, updatedChanged1, defaults,
                )
            }
            else -> {
                val updatedChanged = updateChangedFlags(changed or 1)
                val updatedChanged1 = updateChangedFlags(changed1)
                // A Function1 here, as stored by the second constructor; e3_2.d takes it before
                // style, unlike FitText.
                val onTextLayout = this.onTextLayout as Function1<*, *>
                val style = this.style
                e3_2.d(
                    text as String, modifier, color, fontSize, fontStyle, fontWeight, fontFamily,
                    letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines,
                    onTextLayout, style, composer, updatedChanged, updatedChanged1, defaults,
                )
            }
        }
    }
}
