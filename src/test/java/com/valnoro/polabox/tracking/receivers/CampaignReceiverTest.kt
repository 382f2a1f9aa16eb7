/*
 * Sends the install-referrer broadcast through the application context and checks Robolectric's
 * captured log for the CampaignReceiver tag. Firebase is first set up with fixed options, and the
 * main looper is drained so that the broadcast is delivered before the log is read.
 */
package com.valnoro.polabox.tracking.receivers

import android.app.Application
import android.content.Intent
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The install broadcast, delivered to the manifest's receiver, has its extras logged and its campaign handed on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CampaignReceiverTest {
    @Test
    fun installReferrerIsHandled() {
        val context: Application = RuntimeEnvironment.getApplication()
        // Apps left by an earlier test are deleted first, because initializing a second default
        // FirebaseApp fails.
        FirebaseApp.getApps(context).forEach { it.delete() }
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        val intent = Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=news&utm_campaign=spring")
        context.sendBroadcast(intent)
        // sendBroadcast only queues the delivery on the main looper, and idling it runs the
        // receiver.
        shadowOf(Looper.getMainLooper()).idle()
        // The expected entry joins the extra's key and its value with a semicolon.
        assertTrue(ShadowLog.getLogsForTag("CampaignReceiver").any { it.msg == "referrer;utm_source=news&utm_campaign=spring" })
    }
}
