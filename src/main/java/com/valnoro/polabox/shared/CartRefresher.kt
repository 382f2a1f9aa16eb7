package com.valnoro.polabox.shared

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import common.core.logging.CrashReporter
import kotlinx.coroutines.launch
import lifecycle.getCartInteractor

/** Loads the cart again after an article was put in it, so that the app's stored cart articles include it. */
object CartRefresher {
    fun <T> refresh(screen: T) where T : android.content.Context, T : LifecycleOwner {
        val cart = screen.getCartInteractor()
        screen.lifecycleScope.launch {
            runCatching { cart.loadCart() }.onFailure(CrashReporter::logError)
        }
    }
}
