// Stand-in for the push and marketing SDK ("zenvoto", not served): shows a push message as a
// notification whose tap goes to NotificationHandlerService. Messages without a title or body
// (not this SDK's) are left alone.
package com.zenvoto.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.zenvoto.mobileengage.service.NotificationHandlerService

class a private constructor() {
    companion object {
        const val CHANNEL_ID = "zenvoto_default"
        const val EXTRA_NOTIFICATION_ID = "zenvoto_notification_id"
        const val EXTRA_URL = "zenvoto_url"

        /** True when the message was shown. */
        @JvmStatic
        fun a(context: Context, message: RemoteMessage): Boolean {
            val data = message.data
            val title = data["title"] ?: message.notification?.title
            val body = data["body"] ?: message.notification?.body
            if (title == null && body == null) return false
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT))
            }
            val id = (message.messageId ?: "$title$body").hashCode()
            val tap = Intent(context, NotificationHandlerService::class.java)
                .putExtra(EXTRA_NOTIFICATION_ID, id)
                .putExtra(EXTRA_URL, data["url"])
            val pending = PendingIntent.getService(context, id, tap, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build()
            manager.notify(id, notification)
            return true
        }
    }
}
