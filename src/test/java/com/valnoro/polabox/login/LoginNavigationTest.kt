package com.valnoro.polabox.login

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import app.login.LoginLoading
import app.login2.CheckEmailFragmentArgs
import app.login2.ShowExistingUser
import app.login2.ShowNewUser
import com.google.gson.Gson
import com.lanbedor.api.v2.model.ApiUser
import com.lanbedor.api.v2.toLocalUser
import com.valnoro.polabox.R
import login.LoginPasswordFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A2: the login steps' graph and the arguments that travel between its steps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginNavigationTest {

    // Plain destinations stand for the fragments: only the graph's shape is read here.
    @Navigator.Name("fragment")
    private class StepNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private val graph: NavGraph = NavInflater(RuntimeEnvironment.getApplication(),
        NavigatorProvider().apply { addNavigator(NavGraphNavigator(this)); addNavigator(StepNavigator()) })
        .inflate(R.xml.login_nav_graph)

    private fun target(from: Int, action: Int): Int = graph.findNode(from)!!.getAction(action)!!.destinationId

    @Test
    fun emailStepLeadsKnownUsersToPasswordWithTheirCredentials() {
        val choice = graph.startDestinationId
        val check = target(choice, LoginLoading(true).actionId)
        assertTrue(CheckEmailFragmentArgs.fromBundle(LoginLoading(true).arguments).existingUserLogin)

        val known = ShowExistingUser(AuthCredentials.Login("ann@example.com"))
        val password = target(check, known.actionId)
        assertEquals(AuthCredentials.Login("ann@example.com"), LoginPasswordFragmentArgs.fromBundle(known.arguments).credentials)
        assertEquals(password, target(target(check, ShowNewUser("bob@example.com", true).actionId), R.id.show_password))
    }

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
        assertNull(Gson().fromJson("""{"guest":false}""", ApiUser::class.java).toLocalUser())
    }
}
