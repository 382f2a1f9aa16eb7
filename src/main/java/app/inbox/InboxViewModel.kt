/*
 * Exposes the notification inbox as a StateFlow. Construction starts a fetch through
 * NotificationSource, and on success each notification becomes a NotificationItem and the state is
 * replaced with loading off. The state starts as loading with no items; on failure the listener
 * only logs, so it stays loading.
 */
package app.inbox

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.batch.android.BatchInboxNotificationContent
import com.batch.android.BatchLandingMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class InboxViewModel(application: Application) : AndroidViewModel(application) {

    val notificationsFlow: MutableStateFlow<NotificationInboxState> =
        MutableStateFlow(NotificationInboxState(isLoading = true, items = emptyList()))
    val notificationsState: StateFlow<NotificationInboxState> = notificationsFlow

    private val notificationSource: NotificationSource

    init {
        notificationSource = NotificationSource(application)
        // Every item is built unread, unexpired and without an image. A missing title or body
        // becomes an empty string, while the action gets the raw title, which may be null.
        notificationSource.fetcher.fetchNewNotifications(
            NotificationFetchListener { notifications ->
                val items = notifications
                    .map { notification: BatchInboxNotificationContent ->
                        NotificationItem(
                            id = notification.notificationIdentifier,
                            body = notification.body ?: "",
                            title = notification.title ?: "",
                            isRead = false,
                            action = NotificationAction(
                                notification.title,
                                notification.pushPayload.deeplink,
                                notification.rawPayload["branch"],
                                notification.pushPayload.landingMessage as? BatchLandingMessage
                            ),
                            isExpired = false,
                            imageUrl = null,
                            batchNotification = notification
                        )
                    }

                // Assigning value replaces the whole state, so each successful fetch overwrites
                // earlier items.
                notificationsFlow.value = NotificationInboxState(false, items)
            }

        )
    }
}
