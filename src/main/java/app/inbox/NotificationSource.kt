/*
 * Gets a Batch inbox fetcher for the context and limits each fetch to 10 notifications.
 */
package app.inbox

import android.content.Context
import com.batch.android.Batch
import com.batch.android.BatchInboxFetcher

class NotificationSource(context: Context) {

    val fetcher: BatchInboxFetcher = Batch.Inbox.getFetcher(context)

    init {
        fetcher.setFetchLimit(10)
    }

}
