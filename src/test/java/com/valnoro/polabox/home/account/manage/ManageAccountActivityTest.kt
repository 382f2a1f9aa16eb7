/*
 * Starts the manage-account screen with `StubServer` running and checks its navigation. It opens
 * on manage_account, and each link action moves to the `web_view/{url}` route. The url argument is
 * built from the environment host and the current language, plus a `lanbedor-app=true` query. The
 * `@After` hook empties `TrackerRegistry`'s listeners and error handler.
 */
package com.valnoro.polabox.home.account.manage

import android.os.Looper
import analytics2.TrackerRegistry
import app.resources9.AppPreferences
import app.ui.compose4.currentLanguage
import manageaccount.ManageAccountLinkAction
import manageaccount.PrivacyPolicyLinkAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The manage-account screen opens the contact and privacy-policy pages in its web view route. */
@RunWith(RobolectricTestRunner::class)
class ManageAccountActivityTest {

    @After
    fun trackers() {
        TrackerRegistry.listeners.clear()
        TrackerRegistry.errorHandler = null
    }

    @Test
    fun contactAndPrivacyPagesOpenInTheScreen() {
        stubs.server.StubServer.start()
        val screen = Robolectric.buildActivity(ManageAccountActivity::class.java).setup().get()
        // Runs pending main-thread work before the controller's route is read.
        shadowOf(Looper.getMainLooper()).idle()
        val navigation = screen.navController
        assertEquals("manage_account", navigation.currentDestination!!.route)
        val site = "https://${AppPreferences.environment.host}/${currentLanguage()}"

        // The action is built with the screen and controller and invoked directly.
        ManageAccountLinkAction(screen, navigation)()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("web_view/{url}", navigation.currentDestination!!.route)
        assertEquals("$site/contact-us?lanbedor-app=true", navigation.currentBackStackEntry!!.arguments!!.getString("url"))

        // Popping returns to manage_account, so the privacy link starts from the same screen.
        navigation.popBackStack()
        PrivacyPolicyLinkAction(screen, navigation)()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("$site/privacy-policy?lanbedor-app=true", navigation.currentBackStackEntry!!.arguments!!.getString("url"))
    }
}
