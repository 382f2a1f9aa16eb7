package com.valnoro.polabox.start

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import account.AccountFragment
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.consent.UsercentricsHelper
import com.lanbedor.gallery.GalleryActivity
import app.session.ApiStateManager
import auth.LoginInputView
import com.lanbedor.api.v2.request.RegisterRequest
import com.lanbedor.fentezo.router.Destination
import com.lanbedor.fentezo.router.DestinationType
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.UsercentricsServiceConsent
import com.valnoro.polabox.R
import com.valnoro.polabox.login.LoginActivity
import com.valnoro.polabox.login.email.check.CheckEmailFragment
import com.valnoro.polabox.ui.activity.MainActivity
import com.valnoro.polabox.ui.activity.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import tabs.Tab
import testing.JobSteps
import testing.JobSteps.waitFor

/**
 * A start without a session (sign-in, log-out and Create as a guest) and the splash's consent step, from the manifest's App on the
 * stand-in: the identified calls run on a guest's session, so no 401 logs the app out again and again.
 */
@RunWith(RobolectricTestRunner::class)
class GuestJobsTest {

    @Before
    fun noSession() {
        StubServer.start()
        JobSteps.reset()
        // The loading screens' spinners would keep the looper busy forever.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        ApiStateManager.clearSession()
    }

    @After
    fun clear() {
        ApiStateManager.clearSession()
        JobSteps.clearProcessState()
        JobSteps.reset()
    }

    /** Lets the main looper and the server calls run for [millis]. */
    private fun runFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) waitFor { Unit }.also { Thread.sleep(50) }
    }

    /** A first start shows the home page on a guest's session, which then stays: no 401 loop. */
    @Test
    fun firstStartShowsTheHomePageAsAGuest() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(splash).nextStartedActivity }).setup().get()
        waitFor({ "home " + JobSteps.texts(main.window.decorView) }) { JobSteps.texts(main.window.decorView).takeIf { "Free delivery from 49 €" in it } }
        val guest = waitFor { ApiStateManager.session }
        assertFalse(guest.user.isLogged)
        runFor(2_000)
        assertSame(guest, ApiStateManager.session)
    }

    /** A service whose consent is not decided yet is asked for in the banner; the answer is applied before the main screen opens. */
    @Test
    fun splashAsksForConsentAndAppliesTheAnswer() {
        val app = RuntimeEnvironment.getApplication()
        Usercentrics.initialize(app, UsercentricsOptions("YOUR_USERCENTRICS_SETTINGS_ID"))
        Usercentrics.store(listOf(UsercentricsServiceConsent("6HgPXo1si", false, false)))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(splash).nextStartedActivity }.component!!.className)
        assertTrue(UsercentricsHelper.getPreferences(app).getBoolean("isHelloMyBotEnabled", false))
    }

    /** As a guest, Create on a product page registers the guest, creates the article and opens its customization. */
    @Test
    fun guestCreateOpensTheEditor() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        main.navigateTo(Destination(DestinationType.KUSTOM_CUSTOMIZATION, "print-20x30"), null)
        val launch = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(KustomSchedulerActivity::class.java.name, launch.component!!.className)
        val scheduler = Robolectric.buildActivity(KustomSchedulerActivity::class.java, launch).setup().get()
        // A new print gets its photo from the gallery first.
        assertEquals(GalleryActivity::class.java.name, waitFor { shadowOf(scheduler).nextStartedActivity }.component!!.className)
    }

    /** After "Log out" the app goes on as a new guest; a sign-in with e-mail and password made then stays. */
    @Test
    fun signInAfterLogoutStays() {
        val email = "guests-${System.nanoTime()}@example.com"
        runBlocking { ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().register(RegisterRequest(email, "secret12", "FRA", "EUR", false)) } }
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        main.selectTab(Tab.MY_ACCOUNT)
        val account = waitFor { main.supportFragmentManager.findFragmentByTag("f${Tab.MY_ACCOUNT.position}") as AccountFragment? }
        waitFor { account.view?.findViewById<View>(R.id.my_account_logout) }.performClick()
        waitFor { ApiStateManager.session?.takeIf { !it.user.isLogged } }

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val host = login.supportFragmentManager.findFragmentById(R.id.login_nav_host_fragment) as NavHostFragment
        login.findViewById<View>(R.id.login_provider_lanbedor).performClick()
        val check = waitFor { host.childFragmentManager.primaryNavigationFragment as? CheckEmailFragment }
        check.emailView.binding.editText.setText(email)
        check.emailView.binding.continueButton.performClick()
        waitFor { host.navController.currentDestination?.id?.takeIf { it == R.id.login_password } }
        val password = waitFor { host.childFragmentManager.primaryNavigationFragment?.view as? LoginInputView }
        password.binding.editText.setText("secret12")
        password.binding.continueButton.performClick()
        val signedIn = waitFor { ApiStateManager.session?.takeIf { it.user.email == email } }
        runFor(2_000)
        assertSame(signedIn, ApiStateManager.session)
    }
}
