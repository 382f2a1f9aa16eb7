package com.valnoro.polabox.login

import android.app.Application
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.api3.SessionRepository
import app.media.AppServices
import app.resources.AppResources
import app.session.ApiStateManager
import app.util.AppUtils
import app.util3.CropUtils
import com.valnoro.polabox.R
import com.valnoro.polabox.login.email.check.CheckEmailFragment
import com.valnoro.polabox.login.newuser.LoginNewUserFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The e-mail step asks the server whether the address has an account and leads an unknown one to sign-up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckEmailStepTest {

    @Test
    fun unknownAddressGoesToNewUserStep() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppResources.resources = app.resources
        CropUtils.resources = app.resources
        ApiStateManager.store = AppServices(app, 4)
        ApiStateManager.callback = AppUtils(28)
        // The session is cleared first, so the registration below starts from none, whatever an
        // earlier test left.
        ApiStateManager.clearSession()
        runBlocking { SessionRepository.registerSession() }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.LoginTheme)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The e-mail step is started directly (LoginChoiceProviderFragmentTest goes through the provider choice).
        val graph = host.navController.navInflater.inflate(R.xml.login_nav_graph).apply { setStartDestination(R.id.login_check_email) }
        host.navController.graph = graph
        // Idling the main looper lets the navigation to the start destination run, so the fragment
        // exists before it is read below.
        shadowOf(Looper.getMainLooper()).idle()

        val step = host.childFragmentManager.primaryNavigationFragment as CheckEmailFragment
        step.emailView.binding.editText.setText("nobody.yet@example.com")
        step.emailView.binding.continueButton.performClick()
        // The server answer arrives off the main thread, so the loop alternates idling the looper
        // with short sleeps for at most 10 seconds. If time runs out, the assertions below fail on
        // the old destination.
        val deadline = System.currentTimeMillis() + 10_000
        while (host.navController.currentDestination?.id == R.id.login_check_email && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.login_new_user, host.navController.currentDestination?.id)
        assertEquals(LoginNewUserFragment::class.java, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
    }
}
