/*
 * Holds the form status, the event items shown and the ones selected.
 */
package app.calendarEventForm

data class CalendarEventsState(
    val state: FormStatus,
    val uiEventItems: List<UiEventItem>,
    val selectedItems: Set<UiEventItem>
)
