package com.lanbedor.legacy.provider.googlephotos

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import com.valnoro.polabox.R
import googleauth.GoogleAuthClient
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.JobSteps

/** The Google Photos sign-in screen sends the user to Google's consent page and keeps the tokens its code is exchanged for. */
@RunWith(RobolectricTestRunner::class)
class GooglePhotosAuthActivityTest {

    @After
    fun reset() = JobSteps.reset()

    /** AppAuth signs in through a browser that handles http and https. */
    private fun installBrowser() {
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        packages.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            signatures = arrayOf(Signature("0102"))
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
        })
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    @Test
    fun theCodeGoogleSendsBackIsExchangedAndItsTokensKept() {
        StubServer.start()
        installBrowser()
        val app = RuntimeEnvironment.getApplication()
        GoogleAuthClient(app).sharedPreferences.edit().clear().commit()
        val screen = Robolectric.buildActivity(GooglePhotosAuthActivity::class.java).setup()

        // The consent page is asked for the read-only photo library, with the screen's redirect.
        val flow = shadowOf(screen.get()).nextStartedActivity
        val request = AuthorizationRequest.jsonDeserialize(flow.getStringExtra("authRequest")!!)
        assertEquals("https://accounts.google.com/o/oauth2/v2/auth", request.configuration.authorizationEndpoint.toString())
        assertEquals(Uri.parse("com.example.photoapp:/oauth2callback"), request.redirectUri)
        assertTrue(request.scopeSet!!.contains("https://www.googleapis.com/auth/photoslibrary.readonly"))

        // Google redirects back with a code; AppAuth hands it to the screen with the screen's action.
        val response = AuthorizationResponse.Builder(request).setAuthorizationCode("code-1").setState(request.state).build()
        screen.newIntent(response.toIntent().setClass(app, GooglePhotosAuthActivity::class.java).setAction(app.getString(R.string.intent_action_oauth_response)))

        JobSteps.waitFor({ "the screen ending" }) { screen.get().takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
        val tokens = GoogleAuthClient(app)
        assertTrue(tokens.hasToken())
        assertTrue(tokens.sharedPreferences.getString("GOOGLE_PHOTOS_OAUTH_REFRESH_TOKEN", "").orEmpty().isNotEmpty())
        screen.destroy()
    }

    /** A denied sign-in ends the screen cancelled, where it used to ask again on every resume. */
    @Test
    fun aDeniedSignInEndsTheScreenCancelled() {
        installBrowser()
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(GooglePhotosAuthActivity::class.java).setup()

        // The user denies access; AppAuth hands the error to the screen with the screen's action.
        val denied = AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED.toIntent()
        screen.newIntent(denied.setClass(app, GooglePhotosAuthActivity::class.java).setAction(app.getString(R.string.intent_action_oauth_response)))

        assertTrue(screen.get().isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen.get()).resultCode)
        screen.destroy()
    }
}
