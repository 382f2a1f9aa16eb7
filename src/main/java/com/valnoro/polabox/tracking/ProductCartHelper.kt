package com.valnoro.polabox.tracking

import android.app.Activity
import app.navigation.ActivityRouter
import com.lanbedor.tracker.Tracker

/** The older screens' product and screen tracking, and their way to the cart. */
object ProductCartHelper {

    /** The gift card's product page was viewed, on the screen of [activity]. */
    fun trackProductView(activity: Activity, product: GiftCardProduct) = Tracker.send {
        screen(ScreenNameProvider(activity).getScreenName())
        event("product_viewed")
        track("product", product)
        this
    }

    /** Marks the screen [screenName] viewed. */
    fun sendScreenName(activity: Activity, screenName: String) = analytics2.Tracker.trackScreenViewed(screenName)

    /** [productTag] is the product just put in the cart; the cart shows all its articles, so it opens as it is. */
    @Suppress("UNUSED_PARAMETER")
    fun openCart(activity: Activity, productTag: String) {
        ActivityRouter.openCartWithSnackbar(activity, null)
    }
}
