package com.valnoro.polabox.shared

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import lifecycle.getCartInteractor
import logging.Logger

/** Reloads the cart after an older screen changed it, so the app's cart shows the change. */
object CartRefresher {

    /** Loads the cart again while [activity] lives; a failed load is logged and the old cart stays. */
    fun refresh(activity: ComponentActivity) {
        activity.lifecycleScope.launch {
            try {
                activity.getCartInteractor().loadCart()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.e("CartRefresher", "The cart could not be reloaded", e)
            }
        }
    }
}
