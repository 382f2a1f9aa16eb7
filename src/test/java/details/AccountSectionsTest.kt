/*
 * Hosts each account fragment in a plain AppCompatActivity and reads its account_section_body
 * text. This is done first with no session, then after ApiStateManager stores a session for a
 * made-up user. The details section must name the user, the email and the photo count, and the
 * credits section must show the balance. The session is cleared after the test.
 */
package details

import android.app.Application
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.media.AppServices
import app.session.ApiStateManager
import app.util.AppUtils
import com.lanbedor.api.v2.stateful.SessionState
import com.lanbedor.api.v2.stateful.UserState
import com.lanbedor.model.Amount
import com.valnoro.polabox.R
import credits.CreditExpirationFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The account sections opened from the account tab show the signed-in user's details and credits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSectionsTest {

    /**
     * commitNow attaches the fragment at once, so its view exists when the body text is read.
     */
    private fun body(fragment: Fragment): String {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView().findViewById<TextView>(R.id.account_section_body).text.toString()
    }

    /** The made-up session's tokens are unknown to the stand-in; later tests must not send them. */
    @After
    fun clearSession() = ApiStateManager.clearSession()

    @Test
    fun detailsAndCreditsOfTheSignedInUserElseAskToLogIn() {
        val app = RuntimeEnvironment.getApplication()
        // The store and the callback are set before clearSession and updateSession use
        // ApiStateManager.
        ApiStateManager.store = AppServices(app, 4)
        ApiStateManager.callback = AppUtils(28)
        // Clearing first keeps the logged-out check true whatever session an earlier test stored.
        ApiStateManager.clearSession()
        assertTrue(body(AccountDetailsFragment()).startsWith("Log in"))

        // The user has 12 photos and an Amount of 1500 EUR; the credits check below looks for 15
        // in the body.
        val user = UserState(true, "u1", "camille@example.com", "Camille", "Martin", null, null, 12, null, null, false,
            Amount(1500, "EUR"), null)
        ApiStateManager.updateSession(SessionState(user, "t1", "t2", "t3"))
        val details = body(AccountDetailsFragment())
        // The body is passed as the assertion message, so a failure shows what was rendered.
        assertTrue(details, details.contains("Camille Martin") && details.contains("camille@example.com") && details.contains("12 photos"))
        val credits = body(CreditExpirationFragment())
        assertTrue(credits, credits.contains("15"))
    }
}
