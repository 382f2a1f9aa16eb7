/*
 * Hosts a Compose navigation graph made of an event list and two form routes, create and edit,
 * that share one form view model. The list screen toggles selections and deletes events in two
 * steps: the first press enters deletion mode, and the second clears the editable date text of
 * each selected event and launches setContentJob. When the form finishes, finishWithResult builds
 * a FinishResult from the form state. refreshEvents then sets REFRESHING and starts runAfterJob
 * with the snackbar action if the result is OK, and always pops back to the list. Side effects
 * from the list view model are collected only while the activity is started.
 */
package com.lanbedor.kustom.ui.calendarEvent

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import activity.BaseActivity
import app.calendarEventForm.CalendarEventFormViewModel
import app.calendarEventForm.calendarEventMainScreen
import app.calendarEventForm.eventFormScreen
import app.calendarEventForm.loadEventById
import app.calendarEventForm.loadNewEvent
import app.calendarEventForm.showUndoSnackbarAction
import app.calendar.event.EventScreen
import androidx.compose.material.SnackbarHostState
import androidx.navigation.compose.composable
import kotlinx.coroutines.CoroutineScope
import app.calendarEventForm.CalendarEventsViewModel
import app.calendarEventForm.DeletedEventsToastCoroutine
import app.calendarEventForm.EventActivityProvider
import app.calendarEventForm.FormStatus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.calendar.event.FinishResult
import app.calendarEventForm.EventItem
import app.calendarEventForm.runAfterJob
import app.calendarEventForm.setContentJob
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import java.time.ZoneOffset

class CalendarEventsActivity : BaseActivity() {

    var formViewModelRef: kotlinx.coroutines.Job? = null

    lateinit var composeScope: CoroutineScope

    lateinit var snackbarHostState: SnackbarHostState

    val argsLazy = lazy(EventActivityProvider(this, 4))

    val topBarLazy = lazy(EventActivityProvider(this, 1))

    val viewModel: CalendarEventsViewModel by viewModels(factoryProducer = EventActivityProvider(this, 3) as () -> ViewModelProvider.Factory)

    val formViewModel: CalendarEventFormViewModel by viewModels(factoryProducer = EventActivityProvider(this, 2) as () -> ViewModelProvider.Factory)

    /**
     * refreshEvents uses this lazy directly to pop back to the list.
     */
    val navControllerLazy: Lazy<NavHostController> = lazy(EventActivityProvider(this, 5)) as Lazy<NavHostController>

    val navController: NavHostController
        get() = navControllerLazy.value

    val extras: Bundle
        get() = argsLazy.value as Bundle

    val articleId: String
        get() = topBarLazy.value as String

    @Composable
    fun ListEvents(navController: NavHostController, modifier: Modifier = Modifier) =
        ListEvents(this, navController, modifier)

    companion object {

        @Composable
        fun ListEvents(
            activity: CalendarEventsActivity,
            navController: NavHostController,
            modifier: Modifier = Modifier,
        ) {
            val onFinish = EventActivityProvider(activity, 0)
            // "list_events" is the start destination and the route that refreshEvents pops back
            // to.
            NavHost(
                navController,
                "list_events",
                modifier,
                builder = {
                    composable("list_events") {
                        // Navigation happens right after the load coroutine is launched; it does
                        // not wait for the load to finish.
                        EventScreen(
                            viewModel = activity.viewModel,
                            addEvent = {
                                activity.lifecycleScope.launch { with(activity) { loadNewEvent() } }
                                navController.navigate("create_event")
                            },
                            editEvent = { item ->
                                activity.lifecycleScope.launch { with(activity) { loadEventById(item.epochMillis) } }
                                navController.navigate("edit_event")
                            },
                            onDelete = { deleteSelectedEvents(activity.viewModel) },
                            onItemSelected = { item -> toggleSelection(activity.viewModel, item) },
                            finish = activity::finish,
                        )
                    }
                    // edit_event and create_event share the same screen and date picker. They
                    // differ only in the kind.
                    composable("edit_event", content = with(activity) { eventFormScreen(0) { onFinish() } })
                    composable("create_event", content = with(activity) { eventFormScreen(1) { onFinish() } })
                }
            )
        }

        /** A tap toggles the item in the selection, on a copy so collectors see the change. */
        fun toggleSelection(viewModel: CalendarEventsViewModel, item: EventItem) {
            val flow = viewModel.uiState
            val selection = flow.value.selectedItems.toMutableSet().apply {
                // Items match by epochMillis, not by identity: if the selection holds an item at
                // 1000, tapping any item at 1000 removes it, and tapping one at 2000 adds it.
                if (any { it is EventItem && it.epochMillis == item.epochMillis }) {
                    removeAll { it is EventItem && it.epochMillis == item.epochMillis }
                } else {
                    add(item)
                }
            }
            flow.value = flow.value.copy(selectedItems = selection)
        }

        /**
         * The first press only enters deletion mode. A press while already in deletion mode
         * clears the text of each selected event's date cell, then saves the content.
         */
        fun deleteSelectedEvents(viewModel: CalendarEventsViewModel) {
            val state = viewModel.uiState
            // Outside deletion mode, the first press only switches the mode and touches no
            // content.
            if (state.value.state != FormStatus.DELETION) {
                state.value = state.value.copy(state = FormStatus.DELETION)
                return
            }
            // Selected entries that are not EventItem are ignored.
            val selectedDates = state.value.selectedItems.filterIsInstance<EventItem>().map { it.epochMillis }
            // An empty selection leaves the state in DELETION and saves nothing.
            if (selectedDates.isEmpty()) return
            val content = viewModel.custoContent
            val events = content.getEvents().filter { event ->
                val millis = event.yearMonth.atDay(event.day).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
                millis in selectedDates
            }
            for (event in events) {
                // Only the first page of the event's month that has date cells is used; an event
                // with no such page, cell or editable slot is skipped here but is still passed to
                // setContentJob.
                val page = content.allPages.firstOrNull { it.layout.yearMonth == event.yearMonth && it.layout.dateCells.isNotEmpty() } ?: continue
                val cell = page.layout.dateCells.firstOrNull { it.event?.day == event.day } ?: continue
                val slot = cell.textSlots.filterIsInstance<ContentTextSlot.Editable>().firstOrNull() ?: continue
                // If no editable text content exists for that cell and slot, the safe call skips
                // the assignment.
                page.dateEditableTextContent(cell.identifier, slot.identifier)?.text = ""
            }
            // The state switches to REFRESHING only after all texts are cleared.
            state.value = state.value.copy(state = FormStatus.REFRESHING)
            viewModel.viewModelScope.launch { setContentJob(viewModel, events.toSet()) }
        }

        fun refreshEvents(activity: CalendarEventsActivity, result: FinishResult) {
            // Only an OK result triggers a refresh; the back-stack pop below happens in every
            // case.
            if (result.resultOk) {
                val viewModel = activity.viewModel
                val onRefreshed = with(activity) { showUndoSnackbarAction(result) }
                val state = viewModel.uiState
                // show spinner
                state.value = state.value.copy(state = FormStatus.REFRESHING)
                viewModel.viewModelScope.launch { runAfterJob(viewModel, onRefreshed) }
            }
            // inclusive = false keeps the list destination and removes the form routes above it.
            activity.navControllerLazy.value.popBackStack("list_events", false)
        }

        fun getFormViewModel(activity: CalendarEventsActivity): CalendarEventFormViewModel {
            return activity.formViewModel
        }
    }

    /**
     * The form hosted here finishes back to the list, which is read again once the form has stored
     * an event (finish); the form's snackbar message, if any, is shown after the refresh, with undo
     * when [cancellable] (an update or a deletion).
     */
    fun finishWithResult(cancellable: Boolean) {
        val formState = formViewModel.state.value
        // A null snackbarMsgId gives a null message; otherwise the id is resolved through
        // getString.
        refreshEvents(this, FinishResult(formState.finish, formState.snackbarMsgId?.let(::getString), cancellable))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            with(this) { calendarEventMainScreen() }
        }

        // Each side effect is passed to DeletedEventsToastCoroutine's show, and only while the
        // activity is at least STARTED.
        viewModel.sideEffectsFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach(DeletedEventsToastCoroutine(this)::show)
            .launchIn(lifecycleScope)
    }
}
