/*
 * One inbox row for display; batchNotification keeps the Batch source object and may be null.
 */
package app.inbox

import com.batch.android.BatchInboxNotificationContent

data class NotificationItem(
    val id: String,
    val imageUrl: String?,
    val title: String,
    val body: String,
    val isRead: Boolean,
    val isExpired: Boolean,
    val action: NotificationAction,
    val batchNotification: BatchInboxNotificationContent?
)
