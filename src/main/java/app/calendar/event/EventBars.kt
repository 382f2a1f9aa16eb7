/*
 * Draws the event list's top bar and its add button from state passed in. EventTopBar reads the
 * form status, the selected items and the list's scroll position on each recomposition, so the
 * title, the delete action, the bar colour and its shadow follow them with no state of its own.
 * EventAddButton builds a button size from the theme's dimensions plus two fixed text sizes and
 * hands it to the shared AppButton.
 */
package app.calendar.event

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendarEventForm.CalendarEventsState
import app.calendarEventForm.FormStatus
import app.resources.R
import app.theme.appColors
import app.theme.dimens
import app.ui.button.ButtonSize
import app.ui.button.ButtonType
import app.ui.components.AppButton

/**
 * The event list's bar: back and the list title, or, while events are selected for deletion, the
 * number selected and the delete action. It is raised once the list is scrolled.
 */
@Composable
fun EventTopBar(state: CalendarEventsState, finish: () -> Unit, listState: LazyListState, onDelete: () -> Unit) {
    val deletion = state.state == FormStatus.DELETION
    val count = state.selectedItems.size
    // Outside deletion the plain list title is shown. In deletion the singular text is used only
    // for exactly one selected, so 0 or 3 selected both use the plural string; either is formatted
    // with the count.
    val title = if (!deletion) {
        stringResource(R.string.calendar_event_screen_title_list)
    } else if (count == 1) {
        stringResource(R.string.calendar_event_screen_title_list_deletion_singular, count)
    } else {
        stringResource(R.string.calendar_event_screen_title_list_deletion_plural, count)
    }
    // The bar counts as scrolled once the list has moved at all: index 2 with offset 0, or index 0
    // with offset 1, both give elevation, and only the very top gives none.
    val scrolled = listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = finish) {
                Icon(ImageVector.vectorResource(R.drawable.ic_arrow_left_24), contentDescription = null)
            }
        },
        actions = {
            if (deletion) {
                // The action is disabled while nothing is selected, so delete cannot be pressed on
                // an empty selection while deletion mode is still on.
                IconButton(onClick = onDelete, enabled = count > 0) {
                    Text(stringResource(R.string.calendar_event_delete_event))
                }
            }
        },
        backgroundColor = if (deletion) MaterialTheme.colors.appColors.danger.emphasis else MaterialTheme.colors.appColors.base.header,
        elevation = if (scrolled) AppBarDefaults.TopAppBarElevation else 0.dp,
    )
}

/** The "add an event" button under the event list. */
@Composable
fun EventAddButton(addEvent: () -> Unit) {
    // The two sp values are fixed here, while every other size comes from the theme's dimens.
    val size = ButtonSize(
        dimens.buttonHeight,
        dimens.buttonIconSize,
        dimens.spacingXs,
        24.sp,
        14.sp,
        dimens.buttonPaddingHorizontal,
        dimens.buttonPaddingVertical
    )
    AppButton(
        stringResource(R.string.calendar_add_event_button),
        addEvent,
        Modifier.fillMaxWidth().padding(dimens.spacingM),
        size = size,
        type = ButtonType.Secondary,
        icon = ImageVector.vectorResource(R.drawable.ic_plus_16),
    )
}
