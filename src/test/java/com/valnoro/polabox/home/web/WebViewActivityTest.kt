/*
 * Hosts the support screen in a bare activity, clicks its shipping-information row by its visible
 * label, and captures the intent that click would start instead of launching it. That same intent
 * is then given to a fresh WebViewActivity, so the test covers both the hand-off through the
 * webview_url extra and the page loading the URL it received.
 */
package com.valnoro.polabox.home.web

import android.app.Application
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.support.SupportFragment
import com.valnoro.polabox.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.JobSteps

/** The support screen's shipping row opens the in-app web page on its help-centre URL, which the page loads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewActivityTest {

    @After
    fun reset() = JobSteps.reset()

    @Test
    fun supportRowOpensThePageOnItsUrl() {
        JobSteps.reset()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is set before the fragment is added, since the fragment inflates its views
        // with the host's theme at that point.
        host.setTheme(R.style.AppTheme)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SupportFragment()).commitNow()
        JobSteps.click(host.window.decorView, host.getString(R.string.my_account_contact_order_shipping_info))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertEquals(SupportFragment.CATEGORY_URL, intent.getStringExtra("webview_url"))

        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals(SupportFragment.CATEGORY_URL, shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }
}
