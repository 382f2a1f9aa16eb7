/*
 * Checks ShippingMethod's delivery-window text under an English default locale, which finally puts
 * back afterwards so other tests keep their own locale.
 */
package com.lanbedor.feature.payment.shipping

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A shipping speed shows its delivery window from the server's dates, earliest first. */
class ShippingMethodTest {

    @Test
    fun deliveryWindowIsSortedAndFormatted() {
        val previous = Locale.getDefault()
        Locale.setDefault(Locale.ENGLISH)
        try {
            // The dates are given latest first, and the expected text starts at 3 June, so the
            // method must sort them.
            val method = ShippingMethod(Shipping.EXPRESS_SHIPPING, listOf("2025-06-05", "2025-06-03"), null, null, true)
            // false gives day and short month, and true adds weekdays and full month names.
            assertEquals("3 Jun-5 Jun", method.getDisplayedDeliveryDate(false).toString())
            assertEquals("Tuesday 3 June-Thursday 5 June", method.getDisplayedDeliveryDate(true).toString())
            // A method with no dates yields null.
            assertNull(ShippingMethod(Shipping.NORMAL_SHIPPING, null, null, null, false).getDisplayedDeliveryDate(false))
        } finally {
            Locale.setDefault(previous)
        }
    }
}
