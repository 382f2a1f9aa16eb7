/*
 * Turns stored calendar events into a flat list of month headers and event rows that the UI
 * observes. Its init coroutine runs loadTemplateJob, which sets the store and template before the
 * first updateEvents. Jobs that take this view model write its shared fields and channel, then
 * call updateEvents to rebuild the list.
 */
package app.calendarEventForm

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.logging.Logger as Log
import app.custo.store.CustoStore
import app.text.capitalizeFirst

import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate

import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CalendarEventsViewModel(
    application: Application,
    articleId: String,
) : AndroidViewModel(application) {
    /**
     * Starts LOADING with no rows and no selection until the first updateEvents finishes.
     */
    internal val uiState =
        MutableStateFlow(
            CalendarEventsState(
                state = FormStatus.LOADING,
                uiEventItems = listOf(),
                selectedItems = HashSet()
            )
        )

    /**
     * Read-only view of uiState for observers, so writes stay inside the module.
     */
    val uiStateFlow: StateFlow<CalendarEventsState> = uiState

    /**
     * contentHistory and template are set by loadTemplateJob and custoContent by updateEvents;
     * reading one before its assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var contentHistory: CustoStore
    internal lateinit var template: CustoTemplate
    internal lateinit var custoContent: CustoContent

    /**
     * Unlimited capacity, so trySend from the jobs never fails for lack of room; receiveAsFlow
     * hands each event to a single collector.
     */
    internal val sideEffects = Channel<OptionsUiEvent>(Channel.UNLIMITED)
    val sideEffectsFlow = sideEffects.receiveAsFlow()

    init {
        viewModelScope.launch {
            loadTemplateJob(
                this@CalendarEventsViewModel,
                application
            )
        }
    }

    /**
     * Re-reads the stored content, replacing custoContent, and rebuilds the rows in event order;
     * selectedItems is left as it is.
     */
    internal suspend fun updateEvents() {
        Log.debug(TAG, "Kustom - Get current state for 'updateEvents()'")
        custoContent = contentHistory.readContentKey() as CustoContent

        val events = custoContent.getEvents()
        if (events.isEmpty()) {
            uiState.value = uiState.value.copy(
                state = FormStatus.EMPTY,
                uiEventItems = listOf()
            )
        } else {
            val listItems = ArrayList<ListItem>()
            var lastMonth: YearMonth? = null

            events.forEach { event ->
                val localDateTime = LocalDateTime.of(
                    event.yearMonth.year,
                    event.yearMonth.monthValue,
                    event.day,
                    0,
                    0
                )
                // Midnight of the event day taken as UTC, so 5 March 2024 gives 1709596800000
                // whatever the device zone.
                val dateSortedForGrid = localDateTime
                    .atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC))
                    .toInstant()
                    .toEpochMilli()
                val readableDate = localDateTime.format(
                    DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
                )
                val temp = EventItem(
                    readableDate,
                    event.text,
                    dateSortedForGrid
                )

                // Compares with the previous event only, so a month reappearing after another
                // month gets a second header.
                if (event.yearMonth != lastMonth) {
                    lastMonth = event.yearMonth
                    // Add a month header before the first event of each month
                    listItems.add(
                        MonthHeaderItem(
                            localDateTime.format(
                                DateTimeFormatter.ofPattern("MMMM yyyy")
                            ).capitalizeFirst()
                        )
                    )
                }

                listItems.add(temp)
            }

            uiState.value = uiState.value.copy(
                state = FormStatus.IDLE,
                uiEventItems = listItems
            )
        }
    }

    companion object {
        private const val TAG = "CalendarEventsViewModel"
    }
}
