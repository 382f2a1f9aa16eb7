package com.valnoro.polabox.customization

import android.content.Intent

/** What the intent that opened (or came back to) a customizer says of this customization. */
class CustoSession {
    /** The product group the customizer was opened from, for the trackers. */
    var trackingOrigin: String? = null
        private set

    /** An article opened from the cart goes back there once it is saved. */
    var shouldReturnToCart: Boolean = false
        private set

    /** The invitation a shared customization was opened with; null for one's own. */
    var invitationData: String? = null
        private set

    fun update(intent: Intent) {
        trackingOrigin = intent.getStringExtra("com.valnoro.polabox.customization.product_group_tag")
        shouldReturnToCart = intent.hasExtra("cart_article")
        invitationData = intent.getStringExtra("com.valnoro.polabox.customization.invitation_data")
    }
}
