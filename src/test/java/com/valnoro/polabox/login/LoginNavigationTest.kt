/*
 * Exercises two conversions without any screen. The first is the password step's generated
 * argument parser, which must throw when its required arguments are missing from an empty Bundle.
 * The second maps a user, as Gson parses it from JSON, to the local user.
 */
package com.valnoro.polabox.login

import com.google.gson.Gson
import com.lanbedor.api.v2.model.ApiUser
import com.lanbedor.api.v2.toLocalUser
import login.LoginPasswordFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The password step's required credentials, and which session user counts as logged in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginNavigationTest {

    @Test(expected = IllegalArgumentException::class)
    fun passwordStepRefusesMissingCredentials() {
        LoginPasswordFragmentArgs.fromBundle(android.os.Bundle())
    }

    @Test
    fun sessionUserIsLoggedUnlessGuestAndNeedsAnId() {
        val member = Gson().fromJson("""{"id":"7","guest":false,"details":{"firstname":"Ann","birth":"1990-02-03"}}""", ApiUser::class.java)
        assertTrue(member.toLocalUser()!!.isLogged)
        assertEquals("Ann", member.toLocalUser()!!.firstName)
        assertFalse(Gson().fromJson("""{"id":"8","guest":true}""", ApiUser::class.java).toLocalUser()!!.isLogged)
        // Without an id the mapping gives null rather than a user, even when the user is not a
        // guest.
        assertNull(Gson().fromJson("""{"guest":false}""", ApiUser::class.java).toLocalUser())
    }
}
