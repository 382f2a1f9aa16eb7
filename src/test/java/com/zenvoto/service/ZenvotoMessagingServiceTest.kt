/*
 * Runs the push service under Robolectric. A new token must land in the zenvoto_push preferences,
 * and a data message must post exactly one notification. Starting NotificationHandlerService on
 * that notification's content intent must then clear the notification and open the message's url.
 * Firebase is reset to one default app before each test.
 */
package com.zenvoto.service

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.RemoteMessage
import com.zenvoto.mobileengage.service.NotificationHandlerService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The push service keeps the token and shows a message; a tap on it goes through the handler service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZenvotoMessagingServiceTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun firebase() {
        // Deleting earlier apps first avoids the failure initializeApp gives when a default app
        // already exists.
        FirebaseApp.getApps(context).forEach { it.delete() }
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
    }

    @Test
    fun tokenIsKeptAndMessageShownThenOpenedOnTap() {
        val service = Robolectric.setupService(ZenvotoMessagingService::class.java)
        service.onNewToken("token-1")
        assertEquals("token-1", context.getSharedPreferences("zenvoto_push", Context.MODE_PRIVATE).getString("push_token", null))

        service.onMessageReceived(RemoteMessage.Builder("to@fcm").setMessageId("m1").addData("title", "Sale").addData("body", "Today").addData("url", "https://www.printshop.example/cart").build())
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        // single() fails if the message posted no notification or more than one.
        val notification = manager.allNotifications.single()
        // savedIntent is the intent inside the notification's PendingIntent, which is handed to
        // the handler as a tap would.
        val tap = shadowOf(notification.contentIntent).savedIntent

        val handler = Robolectric.buildService(NotificationHandlerService::class.java, tap).create().get()
        // onStartCommand is called directly, because create() runs only onCreate and delivers no
        // start intent.
        handler.onStartCommand(tap, 0, 1)
        assertEquals(0, manager.allNotifications.size)
        // nextStartedActivity takes the first activity started from the application context; its
        // data must be the message's url.
        assertEquals("https://www.printshop.example/cart", shadowOf(context).nextStartedActivity.dataString)
    }
}
