package com.valnoro.polabox.login.choice

import android.app.Application
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.resources.AppResources
import com.valnoro.polabox.R
import com.valnoro.polabox.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A2: the login screen opens on the provider choice; the e-mail provider leads to the e-mail check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginChoiceProviderFragmentTest {

    @Test
    fun emailProviderOpensTheEmailCheck() {
        AppResources.resources = RuntimeEnvironment.getApplication().resources
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.login_nav_host_fragment) as NavHostFragment
        val navController = host.navController
        assertEquals(R.id.login_choice, navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is LoginChoiceProviderFragment)

        activity.findViewById<android.view.View>(R.id.login_provider_lanbedor).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.login_check_email, navController.currentDestination?.id)
        assertEquals("email", activity.registrationMethod)
    }
}
