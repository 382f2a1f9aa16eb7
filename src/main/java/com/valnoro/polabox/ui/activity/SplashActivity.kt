package com.valnoro.polabox.ui.activity

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.article.applyConsents
import app.article.initUsercentrics
import app.article.startSplash
import analytics2.Tracker
import app.splash.SplashStartContinuation
import app.startup.SplashLaunchRunner
import app.startup.SplashLauncher
import com.lanbedor.apis.lanbedor.reqs.UsercentricsConsents
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The launcher: loads the launch state, then (unless the version is blocked) collects consent,
 * asks for the notification permission and opens MainActivity with the deep link of its intent.
 */
class SplashActivity : AppCompatActivity() {

    /** The launcher, once its state is loaded. */
    lateinit var deferredLoadState: Deferred<SplashLauncher>

    /** Set when the consent step has started; the blocked-splash watchdog checks it. */
    var initialized = false

    /** The notification permission's answer is tracked; the launch goes on either way. */
    val notificationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        Tracker.track { event ->
            event.category = "notifications"
            event.name = if (isGranted) "notification_permission_accepted" else "notification_permission_declined"
        }
        lifecycleScope.launch { SplashStartContinuation(this@SplashActivity)() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val launcher = SplashLauncher()
        deferredLoadState = lifecycleScope.async {
            SplashLaunchRunner(launcher)()
            launcher
        }
        lifecycleScope.launch { startSplash() }
    }

    /** The consent step's answer (null when none could be had): go on with the launch. */
    internal fun onConsentApplied(consents: UsercentricsConsents?) {
        lifecycleScope.launch { applyConsents(consents) }
    }

    internal fun handleConsentState(state: UsercentricsConsents?) = onConsentApplied(state)

    companion object {
        /** The consent step (initUsercentrics), which ends in onConsentApplied. */
        suspend fun startNavigation(activity: SplashActivity) = activity.initUsercentrics()

        /** Goes on without waiting for consent any longer (the blocked-splash watchdog). */
        internal fun updateBadge(activity: SplashActivity, consents: UsercentricsConsents?) =
            activity.onConsentApplied(consents)
    }
}
