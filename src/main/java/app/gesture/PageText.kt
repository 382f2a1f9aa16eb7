/*
 * Draws one page text item as a Compose Text inside an anchored box. The model is turned into an
 * ITextItem by TextItemFactory, and its text, anchor, font, color and line count set the styling.
 * Font size, line height and padding come from the shared layout helpers, which are fed the inner
 * box's measured size, so they settle only after the first measurement. Editable slots become
 * clickable and hand the page id and the item to updateEditedText.
 */
package app.gesture

import androidx.appcompat.widget.L1_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.IntSize
import app.ui.modifier.clickableIf
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import app.page.EditableTextArea
import text.element.TextItemFactory
import text.element.TextItemModel
import text.item.ITextItem

@Composable
fun PageText(
    model: TextItemModel,
    pageId: String,
    effectiveBoxSize: Long,
    updateEditedText: ((String, ITextItem) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // A fresh ITextItem is built from the model on every recomposition, not remembered.
    val textItem: ITextItem = TextItemFactory.create(model)

    // Falls back to the second text when the label is blank
    val text = textItem.text
    // A blank text falls back to the placeholder. When both are blank, nothing is drawn.
    val label = text.ifBlank { textItem.placeholder }
    // An early return here emits no Box, so a fully blank item takes no space and gets no click
    // target.
    if (label.isBlank()) return

    // Unbounded wrapping lets the inner box keep its own size even when the parent is smaller, and
    // the outer alignment places it by the anchor's vertical part.
    Box(
        modifier = modifier.wrapContentSize(unbounded = true),
        contentAlignment = verticalAlignment(textItem.textAnchor),
    ) {
        val localContext = LocalContext.current
        // Starts at 0x0 and is replaced by onSizeChanged after the first layout, which recomposes
        // the text with sizes derived from the real box.
        var boxSize by remember { mutableStateOf(IntSize(0, 0)) }
        val slot = model.textModel
        // The inner box's modifier is built by L1_2.S from the context, effectiveBoxSize, the slot
        // layout and the negated item rotation.
        Box(
            modifier = L1_2.S(localContext, effectiveBoxSize, slot.layout, -textItem.rotation.toFloat())
                .clickableIf(slot is ContentTextSlot.Editable && updateEditedText != null) {
                    updateEditedText?.invoke(pageId, textItem)
                }
                .onSizeChanged { boxSize = it },
            contentAlignment = Alignment.Center,
        ) {
            // parseColor throws IllegalArgumentException when textColorHex is not a colour string
            // it recognizes.
            val textColor = Color(android.graphics.Color.parseColor(textItem.textColorHex))
            // Only EditableTextArea items carry an editable model. For the others it is null, so
            // setTextPadding adds nothing and textWidthDp skips its box-ratio correction.
            val editableTextArea = textItem as? EditableTextArea
            val editableModel = editableTextArea?.editableModel
            val textModifier = Modifier.fillMaxWidth(1f).setTextPadding(
                context = localContext,
                effectiveBoxSize = boxSize,
                editableTextModel = editableModel,
                isVertical = textItem.isVertical,
            )
            // Only the anchor's horizontal part sets text alignment here; the vertical part was
            // already used by the outer box.
            val textAlign = horizontalAlignmentCode(textItem.textAnchor)
            val fontFamily = FontFamily(Font(textItem.fontRes))
            // The item's fontSize is a scale on the box side, not a point size. The result is in
            // sp and follows boxSize.
            val fontSize = textWidthDp(
                localContext = localContext,
                effectiveBoxSize = boxSize,
                scale = textItem.fontSize,
                editableTextModel = editableModel,
                isVertical = textItem.isVertical,
            )
            // Splits the measured box height evenly between the item's lines.
            val lineHeight = lineHeightDp(
                localContext = localContext,
                effectiveBoxSize = boxSize,
                lineCount = textItem.lineCount,
            )
            Text(
                text = label,
                modifier = textModifier,
                color = textColor,
                fontSize = fontSize,
                fontFamily = fontFamily,
                textAlign = textAlign,
                lineHeight = lineHeight,
            )
        }
    }
}
