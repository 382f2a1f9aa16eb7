package notification

/** The notification settings screen's state: whether the system lets the app notify. */
typealias NotificationUiState = notifications.NotificationSettingsState
