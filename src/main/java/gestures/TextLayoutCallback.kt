package gestures

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import fittext.FitState

/**
 * A fitting text's layout callback: while the text overflows and its font is above the
 * [fitState]'s minimum, the style in [styleState] shrinks; once it fits (or can't shrink),
 * [readyState] turns true and the text is drawn.
 */
class TextLayoutCallback(
    private val fitState: FitState?,
    private val styleState: MutableState<Any?>,
    private val readyState: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val layout = result as TextLayoutResult
        val state = fitState ?: FitState()
        val style = styleState.value as TextStyle
        val size: TextUnit = if (style.fontSize.isSpecified) style.fontSize else layout.layoutInput.style.fontSize
        val overflows = layout.didOverflowWidth || layout.didOverflowHeight
        if (overflows && size.isSpecified && size.value * state.shrinkFactor >= state.minFontSize.value) {
            styleState.value = style.copy(fontSize = (size.value * state.shrinkFactor).sp)
        } else {
            readyState.value = true
        }
        return Unit
    }
}
