package notifications

import kotlinx.coroutines.flow.StateFlow

/** What the notification settings screen shows: whether push notifications are on. */
data class NotificationSettingsState(val notificationsEnabled: Boolean)

/** The notification settings screen's model: its state, and the switch that turns them on or off. */
interface NotificationSettingsViewModel {
    val state: StateFlow<NotificationSettingsState>

    fun onToggleClicked()
}
