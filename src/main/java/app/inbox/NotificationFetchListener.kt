/*
 * Adapts the Batch inbox fetch callback to a plain lambda. Failures are only logged. On success,
 * notifications whose raw payload has "hidden" set to "true" are dropped and the rest are passed
 * on, with hasMore and isCached ignored.
 */
package app.inbox

import logging.Logger2
import com.batch.android.BatchInboxFetcher
import com.batch.android.BatchInboxNotificationContent

class NotificationFetchListener(val onFetched: ((List<BatchInboxNotificationContent>) -> Unit)) :
    BatchInboxFetcher.OnNewNotificationsFetchedListener {

    override fun onFetchFailure(error: String) {
        Logger2.log("NotificationStorage", "on fetch new notification error: $error")
    }

    override fun onFetchSuccess(
        notifications: MutableList<BatchInboxNotificationContent>,
        hasMore: Boolean,
        isCached: Boolean
    ) {
        Logger2.log("NotificationStorage", "on fetch new notification success (${notifications.size})")
        // Notifications flagged as hidden in their payload are not shown
        val visibleNotifications = notifications.filter { notification ->
            notification.rawPayload["hidden"] != "true"
        }
        return onFetched.invoke(visibleNotifications)
    }

}
