package com.valnoro.polabox.commerce

import android.app.Activity
import app.navigation.ActivityRouter

/** Leaves a product's customizer for the cart, where its article now stands. */
object ProductCartHelper {
    /** [productTag] is the product just put in the cart; the cart shows all its articles, so it opens as it is. */
    @Suppress("UNUSED_PARAMETER")
    fun openCart(activity: Activity, productTag: String) {
        ActivityRouter.openCartWithSnackbar(activity, null)
    }
}
