// Stand-in for the Batch SDK (push, in-app messaging, inbox, user data, actions), which no
// registry serves. Only what the app calls; nothing reaches a network: events and user data are
// logged, inbox notifications are the ones held on this device.
package com.batch.android

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast

object Batch {
    internal const val TAG = "Batch"

    @Volatile
    var config: Config? = null
        private set

    @JvmStatic
    fun setConfig(config: Config) {
        this.config = config
    }

    object Push {
        var smallIconResourceId = 0
            private set
        var notificationsColor = 0
            private set
        var notificationInterceptor: BatchNotificationInterceptor? = null
            private set

        @JvmStatic
        fun setSmallIconResourceId(resId: Int) {
            smallIconResourceId = resId
        }

        @JvmStatic
        fun setNotificationsColor(color: Int) {
            notificationsColor = color
        }

        @JvmStatic
        fun setNotificationInterceptor(interceptor: BatchNotificationInterceptor?) {
            notificationInterceptor = interceptor
        }

        /** Opens [deeplink] with the push extras attached, in the app's own task. */
        @JvmStatic
        fun makePendingIntentForDeeplink(context: Context, deeplink: String, pushData: Bundle): PendingIntent {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
                .setPackage(context.packageName)
                .putExtras(pushData)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return PendingIntent.getActivity(
                context, deeplink.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }
    }

    object Messaging {
        var doNotDisturbEnabled = false
            private set
        private var pending: BatchMessage? = null
        var regularTypeface: Typeface? = null
            private set
        var boldTypeface: Typeface? = null
            private set

        @JvmStatic
        fun setDoNotDisturbEnabled(enabled: Boolean) {
            doNotDisturbEnabled = enabled
        }

        /** The message that arrived while do-not-disturb was on, once. */
        @JvmStatic
        fun popPendingMessage(): BatchMessage? = synchronized(this) {
            pending.also { pending = null }
        }

        /** Shows the message at once, or keeps the latest one for [popPendingMessage] while do-not-disturb is on. */
        @JvmStatic
        fun show(context: Context, message: BatchMessage) {
            if (doNotDisturbEnabled) {
                synchronized(this) { pending = message }
                return
            }
            Toast.makeText(context, listOfNotNull(message.title, message.body).joinToString("\n"), Toast.LENGTH_LONG).show()
        }

        @JvmStatic
        fun setTypefaceOverride(regular: Typeface?, bold: Typeface?) {
            regularTypeface = regular
            boldTypeface = bold
        }
    }

    object Actions {
        private val actions = HashMap<String, UserAction>()

        /** A later action with the same identifier replaces the earlier one. */
        @JvmStatic
        fun register(action: UserAction) {
            synchronized(actions) { actions[action.identifier.lowercase()] = action }
        }
    }

    object User {
        @JvmStatic
        fun trackEvent(event: String, label: String?, data: BatchEventData?) {
            Log.d(TAG, "event $event label=$label data=${data?.attributes}")
        }

        @JvmStatic
        fun trackTransaction(amount: Double) {
            Log.d(TAG, "transaction $amount")
        }

        @JvmStatic
        fun editor(): BatchUserDataEditor = BatchUserDataEditor()
    }

    object Inbox {
        @JvmStatic
        fun getFetcher(context: Context): BatchInboxFetcher = BatchInboxFetcher(context.applicationContext)
    }
}
