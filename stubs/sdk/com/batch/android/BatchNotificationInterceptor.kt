// Stand-in for the Batch SDK's notification interceptor (see Batch.kt): the app may change the
// notification that a push builds before it is shown.
package com.batch.android

import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat

abstract class BatchNotificationInterceptor {
    open fun getPushNotificationCompatBuilder(
        context: Context,
        defaultBuilder: NotificationCompat.Builder,
        pushIntentExtras: Bundle,
        instanceId: Int,
    ): NotificationCompat.Builder = defaultBuilder
}
