/*
 * Hosts SupportFragment in a themed AppCompatActivity after writing the chat bot consent flag into
 * shared preferences, polls until the view model has finished loading and shows that flag, then
 * calls the fragment's click handlers and inspects the intents Robolectric records.
 */
package app.support

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.valnoro.polabox.R
import com.valnoro.polabox.chatbot.ChatBotActivity
import com.valnoro.polabox.home.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The support screen offers the live chat only with the chat bot's consent, and opens its contacts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupportFragmentTest {

    /**
     * Polls for at most five seconds; when the deadline passes the loop just stops, and the
     * fragment is returned even if it is still loading, so the assertions that follow fail.
     */
    private fun open(chatBotConsent: Boolean): SupportFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        // commit writes synchronously, so the flag is stored before the fragment is added and
        // starts reading it.
        activity.getSharedPreferences("com.valnoro.polabox.usercentric.USERCENTRIC_PREFS", Context.MODE_PRIVATE)
            .edit().putBoolean("isHelloMyBotEnabled", chatBotConsent).commit()
        val fragment = SupportFragment()
        // commitNow attaches the fragment at once, so its viewModel can be read right after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val deadline = System.currentTimeMillis() + 5_000
        // The consent is read off the main thread; the live chat row follows it once read.
        while (System.currentTimeMillis() < deadline &&
            (fragment.viewModel.state.value.isLoading || fragment.viewModel.state.value.isVisible != chatBotConsent)) {
            // Each pass runs queued main-thread work, then sleeps 10 ms so the background read has
            // time to post its result.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One last idle runs the work posted during the final sleep before the fragment is handed
        // back.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun liveChatFollowsConsentAndContactsOpenTheirScreens() {
        assertFalse(open(chatBotConsent = false).viewModel.state.value.isVisible)

        val fragment = open(chatBotConsent = true)
        assertTrue(fragment.viewModel.state.value.isVisible)
        val shadow = shadowOf(fragment.requireActivity())

        fragment.onLiveChatClicked()
        // nextStartedActivity pops the started intents in order, so the next call sees the web
        // view intent.
        assertEquals(ChatBotActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        fragment.onOrderAndShippingInfoClicked()
        val web = shadow.nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("webview_url")!!.endsWith("/categories/115001947647-Livraison"))
    }
}
