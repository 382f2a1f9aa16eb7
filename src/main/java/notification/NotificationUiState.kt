package notification

/** The notification settings screen's state: whether it lays out for a tablet. */
data class NotificationUiState(val isTablet: Boolean)
