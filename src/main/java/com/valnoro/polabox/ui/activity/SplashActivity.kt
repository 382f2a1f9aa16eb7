package com.valnoro.polabox.ui.activity

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.article.applyConsents
import app.article.initUsercentrics
import app.article.startSplash
import app.ellalor.ActivityResultHandler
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

    @Suppress("UNCHECKED_CAST")
    val notificationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ActivityResultHandler(this, 3) as ActivityResultCallback<Boolean>,
    )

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
        /** Starts the consent step, which ends in onConsentApplied. */
        fun startNavigation(activity: SplashActivity) {
            activity.lifecycleScope.launch { activity.initUsercentrics() }
        }

        /** Goes on without waiting for consent any longer (the blocked-splash watchdog). */
        internal fun updateBadge(activity: SplashActivity, consents: UsercentricsConsents?) =
            activity.onConsentApplied(consents)
    }
}
