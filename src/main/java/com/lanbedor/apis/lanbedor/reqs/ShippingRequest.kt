/*
 * Wraps one express flag in two nested objects: shipping_options holds express, which holds
 * selected. Each nested class is @Keep, so shrinking leaves it intact.
 */
package com.lanbedor.apis.lanbedor.reqs

import androidx.annotation.Keep

@Keep
class ShippingRequest(isExpress: Boolean) {

    @Keep
    class CZShippingOptions(isExpress: Boolean) {
        private val express: CZShippingChoice = CZShippingChoice(isExpress)

        @Keep
        class CZShippingChoice(private val selected: Boolean)
    }

    private val shipping_options: CZShippingOptions = CZShippingOptions(isExpress)
}
