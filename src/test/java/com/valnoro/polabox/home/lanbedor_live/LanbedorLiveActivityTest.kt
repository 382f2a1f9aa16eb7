/*
 * Builds the live activity through its full setup, then reads from the web view's shadow the URL
 * it was last told to load and the extra headers sent with it. It also checks that JavaScript and
 * DOM storage are both on.
 */
package com.valnoro.polabox.home.lanbedor_live

import android.app.Application
import android.webkit.WebView
import com.valnoro.polabox.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The live page loads the events site, with the site as referrer and scripts on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanbedorLiveActivityTest {

    @Test
    fun loadsTheEventsPage() {
        val live = Robolectric.buildActivity(LanbedorLiveActivity::class.java).setup().get()
        val web = live.findViewById<WebView>(R.id.lanbedor_live_webview)
        val page = "https://events.example/location-app?origin=app-android"
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        // The Referer header must equal the page URL itself, not merely be present.
        assertEquals(page, shadowOf(web).lastAdditionalHttpHeaders["Referer"])
        assertTrue(web.settings.javaScriptEnabled && web.settings.domStorageEnabled)
    }
}
