package app.analytics3

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** S6: a push carrying a "branch" link opens that link; any other push keeps the default tap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BatchPushInterceptorTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun branchLinkBecomesTheTapIntent() {
        val extras = Bundle().apply { putString("branch", "https://polabox.app.link/promo") }
        val builder = BatchPushInterceptor().getPushNotificationCompatBuilder(context, NotificationCompat.Builder(context, "c"), extras, 1)
        val tap = shadowOf(builder.build().contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals("https://polabox.app.link/promo", tap.dataString)

        val plain = BatchPushInterceptor().getPushNotificationCompatBuilder(context, NotificationCompat.Builder(context, "c"), Bundle(), 2)
        assertNull(plain.build().contentIntent)
    }
}
