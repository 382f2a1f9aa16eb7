/*
 * Holds one shipping option's prices and selection flag, and turns its raw delivery dates into a
 * single display string.
 */
package com.lanbedor.feature.payment.shipping

import formatting.DeliveryDateFormatter
import androidx.annotation.Keep
import com.lanbedor.model.Amount

@Keep
class ShippingMethod(val shipping: Shipping, val deliveryDates: List<String>?, val price: Amount?, val basePrice: Amount?, val isSelected: Boolean) {
    /**
     * Returns null when there are no dates; otherwise it sorts the dates as strings, formats each
     * one and joins them with a hyphen.
     */
    fun getDisplayedDeliveryDate(longDisplay: Boolean): CharSequence? {
        return deliveryDates?.let {
            it.sorted()
                .joinToString(separator = "-", transform = DeliveryDateFormatter(longDisplay))
        }
    }
}
