package app.inbox

/**
 * UI state for the notification inbox screen.
 */
data class NotificationInboxState(
    val isLoading: Boolean,
    val items: List<NotificationItem>
)
