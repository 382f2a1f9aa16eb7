package app.calendarEventForm

/** An entry of the event list: a month header or an event. */
interface ListItem

/** The entries the event screen shows and selects. */
typealias UiEventItem = ListItem

/** A side effect of the event list that its screen's host shows. */
sealed interface OptionsUiEvent

/** [count] events were deleted: the host offers to undo it. */
data class DeletedEventsResult(val count: Int) : OptionsUiEvent
