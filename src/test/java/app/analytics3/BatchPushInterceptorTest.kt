/*
 * Checks the notification interceptor set on Batch.Push. With a "branch" extra, the builder it
 * returns gets a content intent whose wrapped Intent is ACTION_VIEW on that URL. With empty
 * extras, no content intent is set.
 */
package app.analytics3

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.batch.android.Batch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.JobSteps

/** The interceptor App gives Batch turns a push carrying a "branch" link into a tap on that link; any other push keeps the default tap. */
@RunWith(RobolectricTestRunner::class)
class BatchPushInterceptorTest {
    /**
     * The Robolectric application serves as the context for the notification builders.
     */
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun clearProcessState() = JobSteps.clearProcessState()

    @Test
    fun branchLinkBecomesTheTapIntent() {
        // The interceptor is null unless it was set before the test runs; the !! then fails the
        // test.
        val interceptor = Batch.Push.notificationInterceptor!!
        val extras = Bundle().apply { putString("branch", "https://polabox.app.link/promo") }
        val builder = interceptor.getPushNotificationCompatBuilder(context, NotificationCompat.Builder(context, "c"), extras, 1)
        // The shadow of the PendingIntent gives back the Intent it wraps.
        val tap = shadowOf(builder.build().contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals("https://polabox.app.link/promo", tap.dataString)

        val plain = interceptor.getPushNotificationCompatBuilder(context, NotificationCompat.Builder(context, "c"), Bundle(), 2)
        // A null content intent means the interceptor added no tap of its own.
        assertNull(plain.build().contentIntent)
    }
}
