/*
 * Replaces the tap action of a Batch push notification when its extras carry a non-empty "branch"
 * string, so that the tap opens that value as a deep link. Otherwise the default builder is
 * returned unchanged.
 */
package app.analytics3

import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.batch.android.Batch
import com.batch.android.BatchNotificationInterceptor

class BatchPushInterceptor : BatchNotificationInterceptor() {
    override fun getPushNotificationCompatBuilder(
        context: Context,
        defaultBuilder: NotificationCompat.Builder,
        pushIntentExtras: Bundle,
        instanceId: Int
    ): NotificationCompat.Builder {
        val deeplinkUrl = pushIntentExtras.getString("branch")
        // Both null and an empty string skip the override.
        if (!deeplinkUrl.isNullOrEmpty()) {
            defaultBuilder.setContentIntent(
                Batch.Push.makePendingIntentForDeeplink(
                    context,
                    deeplinkUrl,
                    pushIntentExtras
                )
            )
        }
        return defaultBuilder
    }
}
