/*
 * Renders a calendar event form whose content comes entirely from the view model's state flow.
 * EventFormScreen collects that state, works out whether saving is allowed, resolves the snackbar
 * text and passes plain values and view-model callbacks to EventFormContent. EventFormContent lays
 * out the top bar, title field, date field and an optional delete button. When the state's finish
 * flag turns true, onFinish is called with whether a cancellable snackbar message exists. Title
 * edits go to saveEvent as they happen, and the date field opens the picker when pressed instead
 * of taking typed input.
 */
package app.calendar.event

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.VisualTransformation
import app.R
import app.calendarEventForm.CalendarEventFormViewModel
import app.editor.compose.AppUiHelpers
import app.theme.ThemeProvider
import app.theme.toOutlinePalette
import app.ui.progress.ProgressDivider
import app.ui.textfield.LabeledTextField
import app.ui.textfield.fieldColors
import app.ui.topbar.ActionButton
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import text.element.TextItemModel

/**
 * Event form screen bound to [CalendarEventFormViewModel].
 */
@Composable
internal fun EventFormScreen(
    titleRes: Int,
    showDelete: Boolean,
    checked: Boolean,
    viewModel: CalendarEventFormViewModel,
    showDatePicker: () -> Unit,
    finish: (Boolean) -> Unit
) {
    // collectAsState recomposes this screen on every new state the view model emits.
    val state by viewModel.stateView.collectAsState()

    // Saving needs a date that is not blank and text the view model marks valid; a date of "  "
    // still disables the check button.
    val canSave = state.date.isNotBlank() && state.isTextValid
    val title = stringResource(titleRes)

    // A null id means no snackbar, which also makes the finish callback report false.
    val snackbarMsg = state.snackbarMsgId?.let { msgId -> stringResource(msgId) }

    EventFormContent(
        isLoading = state.isLoading,
        title = title,
        showDelete = showDelete,
        checked = checked,
        date = state.date,
        textItem = state.textItemModel,
        finish = state.finish,
        snackbarMsg = snackbarMsg,
        snackbarCancellable = state.snackbarCancellable,
        canSave = canSave,
        saveEvent = viewModel::saveEvent,
        showDatePicker = showDatePicker,
        saveAndQuit = viewModel::saveFormAndQuit,
        deleteEvent = viewModel::deleteEvent,
        onFinish = finish
    )
}

@Composable
private fun EventFormContent(
    isLoading: Boolean,
    title: String,
    showDelete: Boolean,
    checked: Boolean,
    date: String,
    textItem: TextItemModel?,
    finish: Boolean,
    snackbarMsg: String?,
    snackbarCancellable: Boolean,
    canSave: Boolean,
    saveEvent: (String) -> Unit,
    showDatePicker: () -> Unit,
    saveAndQuit: () -> Unit,
    deleteEvent: () -> Unit,
    onFinish: (Boolean) -> Unit
) {
    // Keyed on finish, so it runs again only when the flag changes. For example, finish true with
    // a message and snackbarCancellable true calls onFinish(true), while finish true with no
    // message calls onFinish(false).
    LaunchedEffect(finish) {
        if (finish) onFinish(snackbarMsg != null && snackbarCancellable)
    }

    // Set once the date picker has been opened automatically
    var datePickerShown by remember { mutableStateOf(false) }

    // Keyed on both values so a blank date seen while loading is ignored. The datePickerShown
    // guard opens the picker at most once while this state is remembered, even if the user
    // dismisses it and the date stays blank.
    LaunchedEffect(date, isLoading) {
        if (!isLoading && date.isBlank() && !datePickerShown) {
            // The flag is set before the picker opens, so a later run of this effect cannot open
            // the picker again.
            datePickerShown = true
            showDatePicker()
        }
    }

    Scaffold(
        topBar = {
            EventFormTopBar(
                title = title,
                canSave = canSave,
                saveAndQuit = saveAndQuit,
                onFinish = onFinish
            )
        },
        content = { padding ->
            Column(modifier = Modifier.padding(padding)) {
                // The title field stays hidden until the state supplies a text item model.
                if (textItem != null) {
                    EventTitleField(textItem = textItem, saveEvent = saveEvent)
                }
                // checked decides whether both the field and its calendar icon react to presses.
                EventDateField(date = date, enabled = checked, onClick = showDatePicker)
                if (showDelete) {
                    IconButton(onClick = deleteEvent) {
                        Icon(Icons.Filled.Delete, contentDescription = null)
                    }
                }
            }
        }
    )
    ProgressDivider(
        isLoading,
        colors = MaterialTheme.colors.toOutlinePalette().color
    )
}

@Composable
private fun EventDateField(
    date: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The field has no click handler of its own, so its press state is observed through this
    // shared interaction source.
    val interactionSource = remember { MutableInteractionSource() }
    val pressedState = interactionSource.collectIsPressedAsState()
    val isPressed = pressedState.value

    // The field is read-only: pressing it opens the date picker
    LaunchedEffect(isPressed) {
        // The effect restarts on each change of the pressed state, but it calls onClick only when
        // the press starts, not when it is released.
        if (pressedState.value && enabled) onClick()
    }

    // Typed input is dropped, so the shown date changes only through the view model's state.
    LabeledTextField(
        value = date,
        label = stringResource(R.string.calendar_event_screen_event_date),
        onValueChange = {},
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        trailingIcon = {
            IconButton(onClick = onClick, enabled = enabled) {
                Icon(Icons.Filled.DateRange, contentDescription = null)
            }
        }
    )
}

/**
 * Title field drawn with an outlined decoration box around a plain text field.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun EventTitleField(
    textItem: TextItemModel,
    saveEvent: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val hasFocus = remember { mutableStateOf(false) }
    val colors = fieldColors(Color.Transparent, true)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Only an Editable slot supplies text. Any other slot, or null content, shows an empty
        // field, and typing then sends text that starts from empty.
        val text = (textItem.textModel as? ContentTextSlot.Editable)?.content?.text ?: ""
        val placeholderText = stringResource(R.string.calendar_event_screen_event_title)
        // This one interaction source is passed to the inner field, the decoration box and the
        // border, so all three react to the same focus and press events.
        val interactionSource = remember { MutableInteractionSource() }
        val textLayout = remember { mutableStateOf<TextLayoutResult?>(null) }

        // The decoration box draws the label, padding and outline around the bare BasicTextField.
        TextFieldDefaults.OutlinedTextFieldDecorationBox(
            value = text,
            innerTextField = {
                BasicTextField(
                    value = text,
                    onValueChange = saveEvent,
                    modifier = Modifier.onFocusChanged { hasFocus.value = it.isFocused },
                    interactionSource = interactionSource,
                    onTextLayout = { textLayout.value = it }
                )
            },
            enabled = true,
            singleLine = false,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            isError = false,
            label = { Text(placeholderText) },
            trailingIcon = null,
            colors = colors,
            contentPadding = PaddingValues(horizontal = ThemeProvider.currentDimensions().padding),
            border = {
                TextFieldDefaults.BorderBox(true, false, interactionSource, colors)
            }
        )
    }
}

@Composable
private fun EventFormTopBar(
    title: String,
    canSave: Boolean,
    saveAndQuit: () -> Unit,
    onFinish: (Boolean) -> Unit
) {
    val closeIcon = AppUiHelpers.getCloseIcon()
    // remember keyed on onFinish keeps the same lambda instance across recompositions. Closing
    // always reports false.
    val onClose: () -> Unit = remember(onFinish) { { onFinish(false) } }

    ActionButton(
        text = title,
        onClick = onClose,
        icon = closeIcon,
        actions = {
            IconButton(onClick = saveAndQuit, enabled = canSave) {
                Icon(Icons.Filled.Check, contentDescription = null)
            }
        }
    )
}
