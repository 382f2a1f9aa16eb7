/*
 * Renders the calendar event list screen with Jetpack Compose. EventScreen collects the view
 * model's state and passes it to EventContent, which shows either an empty-state prompt or a list
 * sectioned by month, and fades a spinner over both while loading or refreshing. The FormStatus in
 * that state drives the other composables: in DELETION mode the status bar takes the danger
 * colour, the add button is hidden, taps select items instead of editing them, and each card shows
 * a checkbox. User actions leave only through the callback parameters, and the only UI state held
 * here is the list scroll position.
 */
package app.calendar.event

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.calendarEventForm.CalendarEventsState
import app.calendarEventForm.CalendarEventsViewModel
import app.calendarEventForm.DeferredActionRunner
import app.calendarEventForm.EventItem
import app.calendarEventForm.FormStatus
import app.calendarEventForm.ListItem
import app.calendarEventForm.MonthHeaderItem
import app.calendarEventForm.UiEventItem
import app.resources.R
import app.theme.InfoBackgroundDark
import app.theme.InfoBackgroundLight
import app.theme.appColors
import app.theme.dimens
import app.theme.fixedColors
import app.theme.sectionHeader
import app.ui.button.ButtonSize
import app.ui.button.ButtonType
import app.ui.components.AppButton
import com.google.accompanist.systemuicontroller.rememberSystemUiController

// ---- Sample data with headers ----------------------------------------------

val sampleEvents: List<ListItem> = listOf(
    MonthHeaderItem("January 2022"),
    EventItem("January 2022", "Zoe's birthday", 1),
    EventItem("January, 12th", "Super important meeting", 2),

    MonthHeaderItem("February 2022"),
    EventItem("February, 27th", "End of a short month", 3),
)

// ---- Screens & content ------------------------------------------------------

@Composable
fun EventContent(
    state: CalendarEventsState,
    addEvent: () -> Unit,
    editEvent: (EventItem) -> Unit,
    onDelete: ()-> Unit,
    finish: () -> Unit,
    onItemSelected: (EventItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // Back presses go to finish instead of the default back behaviour, so whatever finish does
    // decides whether the screen actually closes.
    BackHandler { finish() }
    Box(modifier = modifier.fillMaxSize()) {
        // The scroll state is created here rather than inside EventList so that the top bar and
        // the list share one scroll position.
        val listState = rememberLazyListState()
        val systemUiController = rememberSystemUiController()
        // The status bar switches colour while events are being selected for deletion.
        val statusBarColor = if (state.state == FormStatus.DELETION) {
            MaterialTheme.colors.appColors.danger.emphasis
        } else {
            MaterialTheme.colors.appColors.base.header
        }
        // This call runs on every recomposition, so the status bar colour follows each state
        // change, such as entering or leaving DELETION, without a separate effect.
        systemUiController.setStatusBarColor(statusBarColor)
        Scaffold(
            topBar = {
                EventTopBar(state = state, finish = finish, listState = listState, onDelete = onDelete)
            },
        ) { padding ->
            Column(modifier = Modifier.padding(padding)) {
                // Only an empty uiEventItems shows the empty state. Month headers are list items
                // too, so a list holding nothing but headers still goes to EventList.
                if (state.uiEventItems.isEmpty()) {
                    EmptyState(onAddEvent = addEvent)
                } else {
                    EventList(
                        status = state.state,
                        items = state.uiEventItems,
                        addEvent = addEvent,
                        editEvent = editEvent,
                        onDelete = onDelete,
                        onItemSelected = onItemSelected,
                        selected = state.selectedItems,
                        listState = listState
                    )
                }
            }
        }
        // The overlay is placed after the Scaffold inside the Box, so it draws on top and covers
        // the whole screen while the status is LOADING or REFRESHING. Any other status fades it
        // out.
        AnimatedVisibility(
            visible = listOf(FormStatus.LOADING, FormStatus.REFRESHING).contains(state.state),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            LoadingOverlay()
        }
    }
}

/**
 * Connects a CalendarEventsViewModel to EventContent by collecting uiState as Compose state, so
 * each new emission recomposes the content with the latest state.
 */
@Composable
fun EventScreen(
    viewModel: CalendarEventsViewModel,
    addEvent: () -> Unit,
    editEvent: (EventItem) -> Unit,
    onDelete: ()-> Unit,
    onItemSelected: (EventItem) -> Unit,
    finish: () -> Unit,
    modifier: Modifier = Modifier
) {
    val state by viewModel.uiState.collectAsState()
    // finish is not passed through directly. Back presses first leave the deletion mode, while
    // the other callbacks reach EventContent unchanged.
    EventContent(modifier = modifier, state = state, addEvent = addEvent,
        editEvent = editEvent, onDelete = onDelete, onItemSelected = onItemSelected,
        finish = DeferredActionRunner(viewModel, finish), )
}

/**
 * Lays out a scrollable list of month headers and event cards, ending with an info card, and puts
 * the add button below the list. The list's weight(1f) gives it the height left over after the
 * button surface, which keeps the button pinned at the bottom.
 */
@Composable
fun EventList(
    status: FormStatus,
    items: List<ListItem>,
    addEvent: () -> Unit,
    editEvent: (EventItem) -> Unit,
    onDelete: () -> Unit,
    onItemSelected: (EventItem) -> Unit,
    selected: Set<UiEventItem>,
    listState: LazyListState,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = listState,
            contentPadding = PaddingValues(
                start = dimens.spacingM,
                end = dimens.spacingM,
                bottom = dimens.spacingM
            ),
        ) {
            // Each element is chosen by its runtime type, and a ListItem of any other type renders
            // nothing. The EventItem call here resolves to the composable below because of its
            // named arguments.
            items(items = items) { item ->
                when (item) {
                    is MonthHeaderItem -> SectionHeader(item)
                    is EventItem -> EventItem(
                        status = status,
                        item = item,
                        editEvent = editEvent,
                        onDelete = onDelete,
                        onItemSelected = onItemSelected,
                        selected = selected
                    )
                }
            }
            // The info card is added after every item, so it always scrolls in as the final row.
            item {
                EventInfo()
            }
        }
        // In DELETION mode the add button is hidden and the list takes the full height.
        if (status != FormStatus.DELETION) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                elevation = AppBarDefaults.BottomAppBarElevation,
            ) {
                EventAddButton(addEvent)
            }
        }
    }
}

/**
 * Shows a centred illustration, a message and a secondary add button on a rounded surface panel.
 * The first padding leaves a margin outside the panel, and the spacingXl padding after the
 * background insets the content inside it.
 */
@Composable
fun EmptyState(onAddEvent: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(start = dimens.spacingL, end = dimens.spacingL, bottom = dimens.spacingL)
            .background(
                color = MaterialTheme.colors.appColors.base.surface,
                shape = RoundedCornerShape(dimens.cornerRadiusL)
            )
            .padding(dimens.spacingXl),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(R.drawable.img_calendar_72), contentDescription = null)
        Text(text = stringResource(R.string.calendar_event_empty_state)
            , modifier = Modifier.padding(top = dimens.spacingL)
            , textAlign = TextAlign.Center
            , style = MaterialTheme.typography.h3)
        val contentDescription = stringResource(R.string.calendar_add_event_button)
        val icon = ImageVector.vectorResource(R.drawable.ic_plus_16)
        // The arguments are positional, so their order must match ButtonSize's parameters.
        // Swapping two values of the same type would still compile.
        val buttonSize = ButtonSize(
            dimens.buttonHeight,
            dimens.buttonIconSize,
            dimens.spacingXs,
            24.sp,
            14.sp,
            dimens.buttonPaddingHorizontal,
            dimens.buttonPaddingVertical
        )
        AppButton(
            contentDescription,
            onAddEvent,
            Modifier.padding(top = dimens.spacingL),
            size = buttonSize,
            type = ButtonType.Secondary,
            icon = icon
        )
    }
}

/**
 * Draws one event as a card whose whole row handles clicks. A tap edits the event, or in DELETION
 * mode toggles its selection, and a long press calls onDelete in every mode. Example: with status
 * DELETION and the item not in selected, the checkbox shows unchecked, and both a row tap and a
 * checkbox change call onItemSelected(item). The box turns checked only after the caller adds the
 * item to selected.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EventItem(
    status: FormStatus,
    item: EventItem,
    editEvent: (EventItem) -> Unit,
    onDelete: () -> Unit,
    onItemSelected: (EventItem) -> Unit,
    selected: Set<UiEventItem>,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(dimens.cornerRadiusM)
    val elevation = dimens.cardElevation
    val backgroundColor = MaterialTheme.colors.appColors.base.surface
    Card(
        modifier = modifier.padding(top = dimens.spacingXs),
        shape = shape,
        backgroundColor = backgroundColor,
        elevation = elevation,
    ) {
        // combinedClickable comes before padding, so the clickable area includes the padded margin
        // as well as the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(
                    onClick = {
                        if (status == FormStatus.DELETION) onItemSelected(item) else editEvent(item)
                    },
                    onLongClick = onDelete,
                )
                .padding(dimens.spacingM),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted text column takes the remaining width, so the checkbox, when shown,
            // keeps its natural size at the end of the row.
            Column(Modifier.weight(1f)) {
                Text(item.text)
                Text(item.date)
            }
            // The checkbox is composed only in DELETION mode. Outside that mode the selection set
            // is not read at all.
            if (status == FormStatus.DELETION) {
                Checkbox(
                    checked = selected.contains(item),
                    onCheckedChange = { onItemSelected(item) }
                )
            }
        }
    }
}

/**
 * Draws an info row with an illustration beside a title and a message. Its background colour is
 * picked from the theme's isLight flag, and the padding applied after the rounded background
 * insets the content inside it.
 */
@Composable
fun EventInfo(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .padding(top = dimens.spacingXs)
            .background(
                color = if (MaterialTheme.colors.appColors.base.isLight) InfoBackgroundLight else InfoBackgroundDark,
                shape = RoundedCornerShape(dimens.cornerRadiusM)
            )
            .padding(dimens.spacingM),
        verticalAlignment = Alignment.CenterVertically,
        ) {
        Image(painter = painterResource(R.drawable.img_idea_bicolors_24)
            , contentDescription = null, modifier = Modifier.padding(end = dimens.spacingM))
        Column(modifier = Modifier) {
            Text(text = stringResource(R.string.calendar_event_info_title)
                , style = MaterialTheme.typography.subtitle2
            )
            Text(text = stringResource(R.string.calendar_event_info_message)
                , style = MaterialTheme.typography.body2
            )
        }

    }
}

/**
 * Draws an opaque surface over the full screen with a centred progress spinner. Because the colour
 * defaults to the theme background, the content behind is hidden rather than dimmed.
 */
@Composable
fun LoadingOverlay(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.background
) {
    Surface(modifier = modifier.fillMaxSize(), color = color) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Shows the month label as a single muted line across the full width. A label that is too long
 * ends in an ellipsis instead of wrapping.
 */
@Composable
fun SectionHeader(item: MonthHeaderItem, modifier: Modifier = Modifier) {
    Text(
        text = item.text,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = dimens.spacingM),
        color = MaterialTheme.colors.fixedColors.base.textMuted,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.sectionHeader
    )
}
