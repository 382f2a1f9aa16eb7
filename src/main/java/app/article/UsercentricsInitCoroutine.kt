/*
 * Unless launch is blocked, initializes the Usercentrics SDK and hands readiness to
 * UsercentricsHelper.onReady. An init failure or a readiness failure applies consent with null.
 */
package app.article

import app.consent.UsercentricsHelper
import app.logging.Logger.log
import app.startup.LaunchState
import com.valnoro.polabox.ui.activity.SplashActivity
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsOptions

suspend fun SplashActivity.initUsercentrics() {
    if (deferredLoadState.await().state != LaunchState.BLOCKED) {
        val onConsent = this::onConsentApplied
        try {
            Usercentrics.initialize(this, UsercentricsOptions("YOUR_USERCENTRICS_SETTINGS_ID"))
            Usercentrics.isReady(
                { status -> UsercentricsHelper.onReady(this, status, onConsent) },
                { onConsent(null) }
            )
        } catch (e: Exception) {
            log("UsercentricsHelper", "Error initializing Usercentrics", e)
            onConsent(null)
        }
        // Set right after the calls, before the readiness callbacks may fire, and even after a
        // failed init, so reportBlockedSplash stays silent.
        initialized = true
    }
}
