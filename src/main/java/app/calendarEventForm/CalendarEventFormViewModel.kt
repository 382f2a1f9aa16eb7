/*
 * Drives a form for adding, editing or deleting one calendar event title held in a date cell's
 * editable text slot. Construction starts loadTemplateForFormJob as a deferred and launches
 * submitEventJob, and loadContent awaits that deferred before reading the stored content.
 * selectDate locates the page and cell for a date through findEditableTextSlot and records their
 * identifiers, which saveEvent and deleteEvent require. The edit and store steps run as lambda
 * classes launched on viewModelScope, and form state is published by copying the value of one
 * MutableStateFlow.
 */
package app.calendarEventForm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.custo.store.CustoStore
import app.custo5.DateCellMapper
import app.logging.Logger2
import app.calendarEventForm.EventDates
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneOffset
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import photos.PhotoRepository
import text.element.TextItemModel

class CalendarEventFormViewModel(
    application: Application,
    val articleId: String,
    displayDateMillis: Long?,
    editMode: Boolean,
) : AndroidViewModel(application) {

    lateinit var contentHistory: CustoStore
    lateinit var template: CustoTemplate
    lateinit var content: CustoContent
    /**
     * Base month for page indexing, set by loadContent. findEditableTextSlot counts months from
     * it, so it must be set before any date is selected.
     */
    lateinit var startYearMonth: YearMonth
    /**
     * Holds the last millis passed to selectDate, or the display date remembered in add mode.
     * selectDate compares against it to skip repeats.
     */
    var lastSelectedMillis: Long? = null
    var editingExisting = false
    /**
     * These hold the page, date cell and text slot found by the last findEditableTextSlot. The
     * cell and slot are null when no cell matched, which makes saveEvent and deleteEvent return
     * without doing anything.
     */
    var currentPageIdentifier: String? = null
    var currentDateCellIdentifier: String? = null
    var currentTextSlotIdentifier: String? = null
    val state = MutableStateFlow(CalendarEventFormState())

    /**
     * This is the same MutableStateFlow object as state, not a read-only view.
     */
    val stateView = state
    val cache = PhotoRepository(application, articleId = articleId)
    /**
     * loadContent awaits this deferred, so it continues only after loadTemplateForFormJob has
     * finished, or rethrows that job's failure.
     */
    val loadTemplateForForm =
        viewModelScope.async {
            loadTemplateForFormJob(
                this@CalendarEventFormViewModel,
                application,
            )
        }

    init {
        viewModelScope.launch {
            submitEventJob(
                this@CalendarEventFormViewModel,
                displayDateMillis,
                editMode,
            )
        }
    }

    suspend fun findEditableTextSlot(
        time: LocalDateTime
    ): TextItemModel? {
        val yearMonth = YearMonth.from(time)
        // Counts months from startYearMonth, plus one. With a start of January 2024 and a date in
        // March 2024, until gives 2 and pageIndex 3. With pagesByMonth 2 that reads allPages[6].
        val pageIndex = startYearMonth.until(yearMonth, ChronoUnit.MONTHS).toInt() + 1
        val pageNumber = pageIndex * template.type.pagesByMonth
        val page = content.allPages[pageNumber]
        // Picks the first active cell whose interpolated values include the unpadded day number
        // and which holds an editable slot. The 5th matches "5" but not "05".
        val dateCell =
            page.layout.dateCells.find { dateCell ->
                dateCell.interpolatedValues.any { it.value == time.dayOfMonth.toString() }
                    && dateCell.isActive
                    && dateCell.textSlots.any { it is ContentTextSlot.Editable }
            }
        val textItem =
            dateCell?.let {
                DateCellMapper.mapDateCell(
                    pageIdentifier = articleId,
                    cell = dateCell,
                    layout = page.layout,
                    locale = content.locale,
                    startingDate = template.minDpi,
                    firstMonth = content.title,
                    shapes = template.availableShapes,
                    colorProvider = template.availableAssets,
                    pageSource = cache,
                )
            }?.texts?.first { it.textModel is ContentTextSlot.Editable }
        // The identifiers are overwritten even when nothing matched, so an earlier date's cell is
        // not edited after a new date is picked.
        currentPageIdentifier = page.identifier
        currentDateCellIdentifier = dateCell?.identifier
        currentTextSlotIdentifier = textItem?.textModel?.identifier
        return textItem
    }

    suspend fun loadContent(displayDateMillis: Long?, editMode: Boolean) {
        loadTemplateForForm.await()
        editingExisting = editMode
        // The activity's one form serves each event in turn, so it starts again from a blank form.
        state.value = CalendarEventFormState()
        Logger2.log("CalendarEventFormViewModel", "Kustom - Get current state for 'init'")
        content = contentHistory.readContentKey() as CustoContent
        startYearMonth = content.startingYearMonth
            ?: throw IllegalArgumentException("Access to CalendarEventFormViewModel from a content without a starting year month")
        // The bounds are the 1st of startYearMonth and the 1st of the month eleven later. For
        // example, January 2024 gives 1 January 2024 and 1 December 2024.
        val minMillis: Long =
            EventDates.epochMillisOfMonth(
                yearMonth = startYearMonth,
                dayOfMonth = 1,
            )
        val maxMillis: Long =
            EventDates.epochMillisOfMonth(
                yearMonth = startYearMonth.plusMonths(11),
                dayOfMonth = 1,
            )
        val eventDates: List<Long> =
            content.getEvents().map { EventDates.epochMillisOfMonth(it.yearMonth, it.day) }
        // In edit mode the given date is selected at once, so its existing text loads. In add mode
        // it is only remembered as lastSelectedMillis.
        displayDateMillis?.let {
            if (editMode) {
                selectDate(displayDateMillis)
            } else {
                lastSelectedMillis = displayDateMillis
            }
        }
        state.value = state.value.copy(
            isLoading = false,
            minDate = minMillis,
            maxDate = maxMillis,
            eventDates = eventDates,
        )
    }

    suspend fun selectDate(millis: Long) {
        // Skips a repeat only once a date text has been published, so a remembered date with no
        // text yet is still processed.
        if (millis == lastSelectedMillis && state.value.date.isNotEmpty()) {
            return
        }
        lastSelectedMillis = millis
        // Read in UTC, so the same millis give the same day in any device time zone. The text
        // reads like "5 March 2024", with the month name in the default locale.
        val selectedDate =
            LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC)
        val text = "${selectedDate.dayOfMonth} ${
            selectedDate.month.getDisplayName(
                TextStyle.FULL
                , Locale.getDefault()
            )
        } ${selectedDate.year}"
        val textItemModel: TextItemModel? = findEditableTextSlot(selectedDate)
        // A date without an editable cell gives no text, so the text counts as not valid.
        val isTextValid = (textItemModel?.textModel as? ContentTextSlot.Editable)?.content?.text?.isBlank() == false
        state.value = state.value.copy(
            date = text,
            isTextValid = isTextValid,
            textItemModel = textItemModel,
        )
    }


    /** Writes the typed title into the selected date's text slot. */
    fun saveEvent(text: String) {
        val page = currentPageIdentifier ?: return
        val cell = currentDateCellIdentifier ?: return
        val slot = currentTextSlotIdentifier ?: return
        // Validity is updated at once. The slot text is set in a launched coroutine, so that
        // change may land after this returns.
        state.value = state.value.copy(isTextValid = text.isNotBlank())
        viewModelScope.launch(block = SaveTextSlotLambda(this, page, cell, slot, text))
    }

    /** Stores the content and closes the form with its confirmation message. */
    fun saveFormAndQuit() {
        viewModelScope.launch(block = ShowSaveToastLambda(this))
    }

    /** Empties the selected date's text slot, stores the content and closes the form. */
    fun deleteEvent() {
        val page = currentPageIdentifier ?: return
        val cell = currentDateCellIdentifier ?: return
        val slot = currentTextSlotIdentifier ?: return
        viewModelScope.launch(block = ClearTextSlotLambda(this, page, cell, slot))
    }
}
