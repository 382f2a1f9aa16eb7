/*
 * Shows an inline editor for an editable text item that is sized like its slot and keeps typed
 * text from overflowing it. Each text layout pass checks the result against the box and line
 * count. Text that fits is stored as the last valid text and passed to saveText, while text that
 * overflows is replaced by that last valid text. The first layout made after the box is measured
 * ends the loading state, which then triggers focus, and switches on edit mode, which
 * clearDragState is told about.
 */
package app.gesture

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.PlatformImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import app.theme.appColors
import app.theme.backgroundColors
import app.ui.components.LoadingOverlay
import app.page.EditableTextArea
import text.element.TextItemFactory
import text.element.TextItemModel

/**
 * The item built from textItemModel must be an EditableTextArea. clearDragState gets false on the
 * first composition and true once editing starts.
 */
@Composable
fun TextItemEditor(
    textItemModel: TextItemModel,
    saveText: (TextItemModel, String) -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = MaterialTheme.colorScheme.appColors.text.primary,
    clearDragState: (Boolean) -> Unit = {},
) {
    // Binds saveText to this model so the layout callback only has to pass the new string.
    val onTextSaved: (String) -> Unit = { newText -> saveText(textItemModel, newText) }
    var isInEditionMode by remember { mutableStateOf(false) }
    // Runs on the first composition and again each time the mode flips, passing the current value
    // to clearDragState.
    LaunchedEffect(isInEditionMode) {
        clearDragState(isInEditionMode)
    }

    // The cast throws ClassCastException if the factory returns an item that is not an
    // EditableTextArea.
    val textItem = TextItemFactory.create(textItemModel) as EditableTextArea
    val initialText = textItem.text
    // Holds the newest text that fitted the slot. An overflowing edit is rolled back to this
    // value.
    var lastValidText by remember { mutableStateOf(initialText) }
    // The cursor starts after the last character. For "Hi" the selection is TextRange(2, 2).
    var textFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                initialText,
                if (initialText.isEmpty()) TextRange.Zero else TextRange(initialText.length, initialText.length),
            )
        )
    }
    var boxSize by remember { mutableStateOf(IntSize(0, 0)) }
    var isLoading by remember { mutableStateOf(true) }
    // Becomes true on the first size callback, so layout results from before the box is measured
    // are ignored.
    var isSizeInitialized by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // Focus is requested only after loading ends, once a measured layout exists for the field to
    // attach to.
    LaunchedEffect(isLoading) {
        if (!isLoading) focusRequester.requestFocus()
    }

    val localContext = LocalContext.current
    val textAnchor = textItem.textAnchor
    val textAlign = horizontalAlignmentCode(textAnchor)
    val fontFamily = FontFamily(Font(textItem.fontRes))
    // Uses the same helpers as PageText, so the editor text matches its size on the page for the
    // same box.
    val fontSize = textWidthDp(
        localContext = localContext,
        effectiveBoxSize = boxSize,
        scale = textItem.fontSize,
        editableTextModel = textItem.editableModel,
        isVertical = textItem.isVertical,
    )
    val lineHeight = lineHeightDp(
        localContext = localContext,
        effectiveBoxSize = boxSize,
        lineCount = textItem.lineCount,
    )
    val textStyle = MaterialTheme.typography.titleSmall.copy(
        color = textColor,
        fontSize = fontSize,
        fontFamily = fontFamily,
        textAlign = textAlign,
        lineHeight = lineHeight,
    )
    // The box's width-to-height ratio is taken from the slot layout. A ratio of 2.0 makes it twice
    // as wide as it is high.
    val sizeRatio = textItemModel.textModel.layout.sizeRatio
    val alignment = verticalAlignment(textAnchor)

    Box(
        modifier = modifier
            .fillMaxWidth(1f)
            .aspectRatio(sizeRatio.toFloat(), matchHeightConstraintsFirst = true)
            .onSizeChanged { size ->
                boxSize = size
                isSizeInitialized = true
            },
        contentAlignment = alignment,
    ) {
        // The placeholder sits behind the field in the secondary colour and is shown only while
        // the typed text is blank.
        if (textFieldValue.text.isBlank() && !textItem.placeholder.isBlank()) {
            Text(
                text = textItem.placeholder,
                modifier = Modifier.fillMaxWidth(1f).setTextPadding(
                    context = localContext,
                    effectiveBoxSize = boxSize,
                    editableTextModel = textItem.editableModel,
                    isVertical = textItem.isVertical,
                ),
                color = MaterialTheme.colorScheme.appColors.text.secondary,
                fontSize = fontSize,
                fontFamily = fontFamily,
                textAlign = textAlign,
                lineHeight = lineHeight,
            )
        }
        // The field shares its padding and style with the placeholder, so both line up in the same
        // box.
        BasicTextField(
            value = textFieldValue,
            onValueChange = { textFieldValue = it },
            modifier = Modifier.fillMaxWidth(1f).setTextPadding(
                context = localContext,
                effectiveBoxSize = boxSize,
                editableTextModel = textItem.editableModel,
                isVertical = textItem.isVertical,
            ).focusRequester(focusRequester),
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(platformImeOptions = PlatformImeOptions()),
            singleLine = textItem.lineCount == 1,
            maxLines = textItem.lineCount,
            onTextLayout = { layoutResult ->
                if (isSizeInitialized && boxSize.height > 0) {
                    // For a two-line slot, typing onto a third line gives a layout lineCount of 3
                    // and counts as an overflow, as does any height overflow.
                    val overflows = layoutResult.didOverflowHeight || layoutResult.lineCount > textItem.lineCount
                    // The rollback happens only when the text differs from the last valid one.
                    // Text that already overflowed at that value goes to the else branch and is
                    // saved as is, which avoids looping on the same reset.
                    if (overflows && textFieldValue.text != lastValidText) {
                        // The new text no longer fits in the slot: restore the last text that did
                        textFieldValue = TextFieldValue(
                            lastValidText,
                            TextRange(lastValidText.length, lastValidText.length),
                        )
                    } else {
                        // Every fitting layout pass stores and saves the text, so saveText can be
                        // called again with an unchanged string.
                        lastValidText = textFieldValue.text
                        onTextSaved(lastValidText)
                    }
                    // These flags are set on each measured layout pass, but only the first change
                    // of each one triggers the LaunchedEffect blocks.
                    isInEditionMode = true
                    isLoading = false
                }
            },
        )
        // Consumes clicks while the text is being laid out
        LoadingOverlay(
            isLoading,
            Modifier.clickable {},
            MaterialTheme.colorScheme.backgroundColors.overlay,
        )
    }
}
