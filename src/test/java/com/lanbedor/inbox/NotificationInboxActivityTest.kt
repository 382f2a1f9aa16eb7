/*
 * Fills BatchInboxFetcher's shared stored list with two notifications, opens
 * NotificationInboxActivity and reads the items its InboxViewModel exposes once the main looper
 * has run. The items are expected newest first. Opening each one must start a VIEW intent for its
 * link, scoped to the app's own package.
 */
package com.lanbedor.inbox

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.inbox.InboxViewModel
import com.batch.android.BatchInboxFetcher
import com.batch.android.BatchInboxNotificationContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/** The inbox lists the device's notifications; a tapped one opens its Branch link, else its deep link, in the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationInboxActivityTest {

    /**
     * stored is shared static state, so each test empties it under the same lock used to fill it,
     * and later tests never see these entries.
     */
    @After
    fun clear() = synchronized(BatchInboxFetcher.stored) { BatchInboxFetcher.stored.clear() }

    @Test
    fun listsTheNotificationsAndOpensTheirLinks() {
        val catalog = "https://www.printshop.example/en/catalog"
        val branch = "https://polabox.app.link/summer"
        synchronized(BatchInboxFetcher.stored) {
            BatchInboxFetcher.stored += BatchInboxNotificationContent("n1", "New albums", "See them", Date(1_000), true, mapOf("deeplink" to catalog))
            BatchInboxFetcher.stored += BatchInboxNotificationContent("n2", "Summer sale", "-20%", Date(2_000), true, mapOf("deeplink" to catalog, "branch" to branch))
        }
        val inbox = Robolectric.buildActivity(NotificationInboxActivity::class.java).setup().get()
        // Runs pending main-thread work so that notificationsState holds the loaded items.
        shadowOf(Looper.getMainLooper()).idle()
        val items = ViewModelProvider(inbox)[InboxViewModel::class.java].notificationsState.value.items
        // n2 carries the later date (2 000 ms against 1 000 ms), so it comes first.
        assertEquals(listOf("n2", "n1"), items.map { it.id })

        // zip pairs n2 with its branch link, which wins over its deeplink, and pairs n1 with its
        // only link, the deeplink.
        for ((item, link) in items.zip(listOf(branch, catalog))) {
            inbox.openNotification(item)
            // nextStartedActivity takes the intent off the shadow's queue, so each pass reads the
            // intent just started.
            val opened = shadowOf(inbox).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(link, opened.dataString)
            // With the package set on the intent, only this app's own activities can handle the
            // link.
            assertEquals(inbox.packageName, opened.`package`)
        }
    }
}
