package com.valnoro.polabox.login.choice

import android.app.Activity
import androidx.navigation.fragment.NavHostFragment
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.session.ApiStateManager
import auth.LoginInputView
import com.lanbedor.api.v2.request.RegisterRequest
import com.valnoro.polabox.R
import com.valnoro.polabox.login.LoginActivity
import com.valnoro.polabox.login.email.check.CheckEmailFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.JobSteps

/** The login screen opens on the provider choice; the e-mail provider leads a known user through the e-mail check and the password to a signed-in session. */
@RunWith(RobolectricTestRunner::class)
class LoginChoiceProviderFragmentTest {

    @After
    fun signOut() {
        ApiStateManager.clearSession()
        JobSteps.clearProcessState()
    }

    @Test
    fun knownUserLogsInWithTheEmailProvider() {
        StubServer.start()
        // System.nanoTime makes the address differ on each run, so registering it does not collide
        // with an account left by an earlier run against the same server.
        val email = "login-${System.nanoTime()}@example.com"
        runBlocking {
            ApiStateManager.clearSession()
            ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().register(RegisterRequest(email, "secret12", "FRA", "EUR", false)) }
            ApiStateManager.clearSession()
            SessionRepository.registerSession()
        }
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.login_nav_host_fragment) as NavHostFragment
        assertEquals(R.id.login_choice, host.navController.currentDestination?.id)

        activity.findViewById<android.view.View>(R.id.login_provider_lanbedor).performClick()
        val check = JobSteps.waitFor { host.childFragmentManager.primaryNavigationFragment as? CheckEmailFragment }
        // This is checked after the e-mail step has appeared, so the provider click has been
        // handled by then.
        assertEquals("email", activity.registrationMethod)
        check.emailView.binding.editText.setText(email)
        check.emailView.binding.continueButton.performClick()

        JobSteps.waitFor { host.navController.currentDestination?.id?.takeIf { it == R.id.login_password } }
        val password = JobSteps.waitFor { host.childFragmentManager.primaryNavigationFragment?.view as? LoginInputView }
        password.binding.editText.setText("secret12")
        password.binding.continueButton.performClick()
        JobSteps.waitFor { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(ApiStateManager.session!!.user.isLogged)
        assertEquals(email, ApiStateManager.session!!.user.email)
    }
}
