package app.calendarEventForm

/** Where the event list stands: loading, refreshing, shown, empty, or selecting events to delete. */
enum class FormStatus {
    LOADING,
    REFRESHING,
    IDLE,
    EMPTY,
    DELETION,
}
