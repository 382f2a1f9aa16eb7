/*
 * Copies a text layout's line count and visual-overflow flag into two Compose state holders each
 * time a layout result arrives, so readers of that state see the latest layout.
 */
package app.browse

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class TextOverflowObserver(
    private val overflowState: MutableIntState,
    private val isOverflowing: MutableState<Boolean>,
    private val kind: Int,
) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        val lineCount = textLayoutResult.lineCount
        overflowState.intValue = lineCount
        val overflow = textLayoutResult.hasVisualOverflow
        isOverflowing.value = overflow
    }
}
