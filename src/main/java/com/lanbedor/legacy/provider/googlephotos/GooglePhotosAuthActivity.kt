/*
 * Runs an OAuth authorization-code sign-in with AppAuth, stores the resulting tokens, and then
 * finishes with RESULT_OK or RESULT_CANCELED. onResume starts the browser request while no
 * response state is recorded. The flow comes back as a completion intent or an abort intent aimed
 * at this same activity, which onNewIntent or onStart passes to handleIntent. A completion intent
 * is exchanged for tokens, and saveSession stores them through GoogleAuthClient before finishing.
 * authService lives from onCreate until onDestroy, where it is disposed.
 */
package com.lanbedor.legacy.provider.googlephotos

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valnoro.polabox.R
import googleauth.GoogleAuthClient
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse

internal class GooglePhotosAuthActivity : AppCompatActivity() {

  private val sessionStore: GoogleAuthClient by lazy { GoogleAuthClient(applicationContext) }

  private lateinit var authService: AuthorizationService

  private var responseState: String? = null
  private lateinit var responseAction: String
  /**
   * Set once a completion intent has been processed, so a later abort intent no longer cancels the
   * activity.
   */
  private var intentHandled: Boolean = false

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
    // responseState is set as soon as a response arrives, before the token exchange finishes, so
    // coming back to the foreground during the exchange does not open a second authorization.
    if (responseState == null) {
      startAuthorization()
    }
  }

  override fun onStart() {
    super.onStart()
    // onStart runs before onResume, so when a completion intent recreates the activity it is
    // handled before onResume decides whether to start a new request.
    handleIntent(intent)
  }

  private fun handleIntent(intent: Intent?) {
    when (intent?.action) {
      ACTION_FLOW_ABORTED -> if (!intentHandled) {
        finishCancelled()
      }
      // The extra marks an intent as consumed so it is not handled twice
      responseAction -> if (intent != null && !intent.hasExtra(USED_INTENT)) {
        exchangeAuthCode(intent)
        // The intent itself is marked because getIntent returns the same object on later onStart
        // calls.
        intent.putExtra(USED_INTENT, true)
        intentHandled = true
      }
    }
  }

  private fun exchangeAuthCode(intent: Intent) {
    // An intent without an authorization response (for example a denied request) finishes the
    // activity as cancelled.
    val response = AuthorizationResponse.fromIntent(intent) ?: run {
      finishCancelled()
      return
    }
    responseState = response.state
    val request = response.createTokenExchangeRequest()
    authService.performTokenRequest(request) { tokenResponse, exception ->
      if (exception == null) {
        tokenResponse?.let { saveSession(it) }
      } else {
        finishCancelled()
      }
    }
  }

  private fun saveSession(tokenResponse: TokenResponse) {
    val token = tokenResponse.accessToken
    // Missing token fields are replaced with an empty string or 0 before saving. A response
    // without an access token is still saved, but the activity finishes as cancelled.
    sessionStore.saveAccessToken(
        token ?: "",
        tokenResponse.accessTokenExpirationTime ?: 0L,
        tokenResponse.refreshToken ?: ""
    )
    if (token == null) {
      finishCancelled()
    } else {
      finishSucceeded()
    }
  }

  private fun finishCancelled() {
    setResult(Activity.RESULT_CANCELED)
    finish()
  }

  private fun finishSucceeded() {
    setResult(Activity.RESULT_OK)
    finish()
  }

  private fun startAuthorization() {
    val serviceConfig = AuthorizationServiceConfiguration(
        Uri.parse("https://accounts.google.com/o/oauth2/v2/auth"),
        Uri.parse("https://www.googleapis.com/oauth2/v4/token")
    )

    val authRequestBuilder = AuthorizationRequest.Builder(
        serviceConfig,
        "YOUR_CLIENT_ID.apps.googleusercontent.com",
        ResponseTypeValues.CODE,
        Uri.parse("com.example.photoapp:/oauth2callback")
    ).apply {
      setScopes(
          "profile",
          "email",
          "https://www.googleapis.com/auth/photoslibrary.readonly"
      )
    }


    val authRequest: AuthorizationRequest = authRequestBuilder.build()
    // Both pending intents share this request code and stay distinct because their actions differ.
    val requestCode = authRequest.hashCode()
    val flowCompleteIntent = Intent(applicationContext, GooglePhotosAuthActivity::class.java).apply {
      action = responseAction
    }
    val pendingFlow = PendingIntent.getActivity(
        this,
        requestCode,
        flowCompleteIntent,
        PendingIntent.FLAG_MUTABLE
    )
    val flowAbortedIntent = Intent(applicationContext, GooglePhotosAuthActivity::class.java).apply {
      action = ACTION_FLOW_ABORTED
    }
    val pendingAbort = PendingIntent.getActivity(
        this, requestCode,
        flowAbortedIntent,
        PendingIntent.FLAG_MUTABLE
    )
    authService.performAuthorizationRequest(authRequest, pendingFlow, pendingAbort)
  }

  companion object {
    private const val ACTION_FLOW_ABORTED = "action_flow_aborted"
    private const val USED_INTENT = "USED_INTENT"
  }

}
