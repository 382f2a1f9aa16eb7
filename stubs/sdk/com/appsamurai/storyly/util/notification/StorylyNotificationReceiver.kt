// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly.util.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * Shows the reminder of a story's countdown when its alarm fires (action
 * [ACTION_COUNTDOWN_NOTIFICATION], scheduled by app.media.AppServices): the extras carry the
 * message and the id the notification is posted under.
 */
class StorylyNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_COUNTDOWN_NOTIFICATION) return
        val message = intent.getStringExtra(EXTRA_MESSAGE) ?: return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "Stories", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
            .setContentText(message)
            .setAutoCancel(true)
            .build()
        manager.notify(intent.getIntExtra(EXTRA_ID, 0), notification)
    }

    companion object {
        const val ACTION_COUNTDOWN_NOTIFICATION = "com.appsamurai.storyly.ACTION_COUNTDOWN_NOTIFICATION"
        const val EXTRA_ID = "notification_id"
        const val EXTRA_TITLE = "notification_title"
        const val EXTRA_MESSAGE = "notification_message"
        private const val CHANNEL = "storyly_countdown"
    }
}
