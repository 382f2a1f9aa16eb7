/*
 * Renders one editable text item as a centred, outlined field in a padded box that fills the page.
 * The field holds no text of its own: it always shows item.text, and each keystroke only reaches
 * onTextModified with the item id. The caller must therefore pass a new item before the field
 * shows the change. Layout and focus callbacks report the field's placement and selection back to
 * the caller's states and callbacks.
 */
package texteditor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import theme.appDimens

/**
 * One page of the text editor: the item's text in a field outlined with [stroke]. Typing reports
 * (id, text) to [onTextModified]; focusing reports the item's index to [onSelected]; the field's
 * position and size are written to [offsetState] and [sizeState].
 */
@Composable
fun TextPage(
    item: TextItem,
    onTextModified: (String, String) -> Unit,
    onSelected: (Int) -> Unit,
    offsetState: MutableState<Offset>,
    sizeState: MutableState<IntSize>,
    borderColor: Color,
    stroke: Stroke,
) {
    // The spacingL padding keeps the field off the page edges, and the field is centred in the
    // space that remains.
    Box(modifier = Modifier.fillMaxSize().padding(appDimens().spacingL), contentAlignment = Alignment.Center) {
        // Modifier order matters here. Position and size are taken before drawBehind and the inner
        // spacingS padding, so the reported size includes that padding. The outline is also drawn
        // outside the padding, leaving a gap around the text.
        BasicTextField(
            value = item.text,
            onValueChange = { onTextModified(item.id, it) },
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned {
                    // positionInParent is relative to the Box, not the screen.
                    offsetState.value = it.positionInParent()
                    // These writes happen each time the field is laid out again, so the states
                    // follow moves and resizes.
                    sizeState.value = it.size
                }
                .onFocusChanged { if (it.isFocused) onSelected(item.index) }
                .drawBehind { drawRect(color = borderColor, style = stroke) }
                .padding(appDimens().spacingS),
            textStyle = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSurface, textAlign = TextAlign.Center),
        )
    }
}
