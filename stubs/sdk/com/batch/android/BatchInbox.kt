// Stand-in for the Batch SDK's inbox (see Batch.kt). The notifications are those this device
// holds (the stand-in fetches nothing from a server).
package com.batch.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.Date

class BatchInboxFetcher internal constructor(private val context: Context) {
    private var fetchLimit = 20

    fun setFetchLimit(limit: Int) {
        fetchLimit = limit
    }

    /** Answers on the main thread with the newest notifications, at most the fetch limit. */
    fun fetchNewNotifications(listener: OnNewNotificationsFetchedListener) {
        val all = synchronized(stored) { stored.sortedByDescending { it.date } }
        val page = all.take(fetchLimit).toMutableList()
        Handler(Looper.getMainLooper()).post { listener.onFetchSuccess(page, all.size > page.size, false) }
    }

    interface OnNewNotificationsFetchedListener {
        fun onFetchFailure(error: String)
        fun onFetchSuccess(notifications: MutableList<BatchInboxNotificationContent>, hasMore: Boolean, isCached: Boolean)
    }

    companion object {
        internal val stored = ArrayList<BatchInboxNotificationContent>()
    }
}

class BatchInboxNotificationContent(
    val notificationIdentifier: String,
    val title: String?,
    val body: String?,
    val date: Date,
    val isUnread: Boolean,
    val rawPayload: Map<String, String?>,
) {
    val pushPayload = BatchPushPayload(rawPayload)
}

class BatchPushPayload(private val payload: Map<String, String?>) {
    val deeplink: String? get() = payload["deeplink"]

    val landingMessage: BatchMessage?
        get() = payload["landing_body"]?.let { BatchLandingMessage(payload["landing_title"], it) }

    fun getBigPictureURL(context: Context): String? = payload["big_picture"]
}
