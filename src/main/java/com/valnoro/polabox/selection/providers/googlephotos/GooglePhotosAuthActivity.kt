/*
 * Runs an OAuth authorization-code flow through AppAuth and reports the outcome as the activity
 * result. onResume starts a request while no response has been received. The result returns as a
 * PendingIntent aimed at this activity, arriving through onNewIntent or onStart. handleIntent then
 * either fails or exchanges the code, and the token callback saves the tokens and finishes with
 * RESULT_OK or RESULT_CANCELED.
 */
package com.valnoro.polabox.selection.providers.googlephotos

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valnoro.polabox.R
import core.cloud.google.auth.DefaultTokenStore
import core.cloud.google.auth.TokenStore
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse

class GooglePhotosAuthActivity : AppCompatActivity() {

    private lateinit var authService: AuthorizationService

    /**
     * Set in onCreate; the outgoing response PendingIntent and handleIntent must both use this
     * same action for responses to be recognised.
     */
    private lateinit var responseAction: String
    /**
     * Once a response intent is accepted, a later aborted intent no longer finishes with failure.
     */
    private var intentHandled: Boolean = false

    /**
     * While this stays null, every onResume starts a new authorization request.
     */
    private var authCode: String? = null
    /**
     * lazy delays building the store until tokens are saved, because applicationContext is not
     * available when the activity is constructed.
     */
    private val credentialStoreLazy = lazy { DefaultTokenStore(applicationContext) }
    private fun getCredentialStore(): TokenStore = credentialStoreLazy.value

    private fun handleIntent(intent: Intent?) {
        with(intent?.action) {
            // Intents that are null or whose action matches neither case are ignored.
            if (this == "action_flow_aborted" && !intentHandled) {
                finishWithFailure()
            } else if (intent != null && this == responseAction && !intent.hasExtra("USED_INTENT")) {
                exchangeCode(intent)
                // marks the intent so the response is not processed twice
                intent.putExtra("USED_INTENT", true)
                intentHandled = true
            }
        }
    }

    private fun startAuthorization() {
        val serviceConfig = AuthorizationServiceConfiguration(
                Uri.parse("https://accounts.google.com/o/oauth2/v2/auth"),
                Uri.parse("https://www.googleapis.com/oauth2/v4/token")
        )
        val builder = AuthorizationRequest.Builder(
                serviceConfig,
                "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com",
                "code",
                Uri.parse("example.photoapp:/oauth2callback")
        )
        builder
                .setScopes(
                        "profile",
                        "email",
                        "https://www.googleapis.com/auth/photoslibrary.readonly")
        val authRequest = builder.build()

        // Both PendingIntents use the same request code but stay distinct because their actions
        // differ.
        val hashCode = authRequest.hashCode()

        val responseIntent = Intent(applicationContext, GooglePhotosAuthActivity::class.java)
        responseIntent.action = responseAction
        val responsePendingIntent = PendingIntent.getActivity(this, hashCode, responseIntent, 0)

        val abortedIntent = Intent(applicationContext, GooglePhotosAuthActivity::class.java)
        abortedIntent.action = "action_flow_aborted"
        val abortedPendingIntent = PendingIntent.getActivity(this, hashCode, abortedIntent, 0)

        // AppAuth opens the browser, then fires the response PendingIntent when the flow completes
        // or the aborted one when it is cancelled.
        authService.performAuthorizationRequest(authRequest, responsePendingIntent, abortedPendingIntent)
    }

    private fun exchangeCode(intent: Intent) {
        val response = AuthorizationResponse.fromIntent(intent)
        if (response != null) {
            // A non-null value here stops later onResume calls from restarting authorization.
            authCode = response.d_4
            val tokenRequest = response.createTokenExchangeRequest()
            authService.performTokenRequest(tokenRequest, object : AuthorizationService.TokenResponseCallback {
                override fun onTokenRequestCompleted(tokenResponse: TokenResponse?, exception: AuthorizationException?) {
                    if (exception == null) {
                        if (tokenResponse != null) {
                            saveTokens(tokenResponse)
                        }
                    } else {
                        finishWithFailure()
                    }
                }
            })
        } else {
            finishWithFailure()
        }

    }

    private fun saveTokens(tokenResponse: TokenResponse) {
        val accessToken = tokenResponse.a_4
        // Absent nullable values are written as empty strings, so the store is updated even when
        // the access token is missing.
        getCredentialStore().saveTokens(
                accessToken ?: "",
                tokenResponse.b,
                tokenResponse.d ?: "",
                tokenResponse.c_3 ?: ""
        )

        if (accessToken == null) {
            finishWithFailure()
        } else {
            finishWithSuccess()
        }
    }

    private fun finishWithFailure() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_google_photos)

        authService = AuthorizationService(this)
        responseAction = getString(R.string.intent_action_oauth_response)
    }

    override fun onDestroy() {
        super.onDestroy()
        authService.dispose()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // onNewIntent runs before onResume, so a response delivered to a running instance sets
        // authCode before this check and no second request starts.
        if (authCode == null) {
            startAuthorization()
        }
    }

    override fun onStart() {
        super.onStart()
        // Handles a response delivered as the launching intent of a fresh instance, which
        // onNewIntent never sees.
        handleIntent(intent)
    }
}
