package app.calendarEventForm

/** An entry of the event list: a month header or an event. */
interface ListItem

/** The entries the event screen shows and selects. */
typealias UiEventItem = ListItem

/** A side effect of the event list, run by the screen's host (leaving the screen). */
typealias OptionsUiEvent = () -> Unit
