package app.inbox

import java.util.Comparator

object NotificationItemComparator : Comparator<NotificationItem> {

    /**
     *  Basic comparator, order expired on the end of the list and read
     *
     */
    override fun compare(leftItem: NotificationItem, rightItem: NotificationItem): Int {
        // Expired items always sort after unexpired ones; among equals, unread comes before read.
        if (leftItem.isExpired && !rightItem.isExpired) {
            return 1
        } else if (!leftItem.isExpired && rightItem.isExpired) {
            return -1
        }
        // Returning 0 lets a stable sort, such as sortedWith, keep the incoming order.
        if (leftItem.isRead && !rightItem.isRead) {
            return 1
        } else if (!leftItem.isRead && rightItem.isRead) {
            return -1
        }
        // Keep order on read element
        return 0
    }
}
