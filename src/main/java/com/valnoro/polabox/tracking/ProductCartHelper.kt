package com.valnoro.polabox.tracking

import android.app.Activity
import com.lanbedor.tracker.Tracker

/** The product and screen tracking of the older screens. */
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
}
