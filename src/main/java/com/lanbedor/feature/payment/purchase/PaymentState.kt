/*
 * Mutable checkout state, serialized to JSON for RecapFragment. @Keep stops shrinking from
 * removing or renaming the class, which keeps its JSON field names intact. isValid blocks two
 * payment configurations unless the country matches.
 */
package com.lanbedor.feature.payment.purchase

import androidx.annotation.Keep
import com.lanbedor.feature.cart.model.Addresses
import com.lanbedor.feature.payment.address.DeliveryMethodType
import com.lanbedor.feature.payment.methods.PaymentMethod
import com.lanbedor.feature.payment.shipping.ShippingMethod
import countries.isSofortCountry

@Keep
class PaymentState {
    var addresses: Addresses? = null
    var paidPaymentMethod: PaymentMethod? = null
    var currentPaymentMethod: PaymentMethod? = null
    var shippingMethods: Map<DeliveryMethodType, List<ShippingMethod>> = emptyMap()

    /**
     * Billing wins over shipping; with no billing tag and a shipping tag of "BEL", the result is
     * "BEL".
     */
    val countryTag: String?
        get() = addresses?.billingAddress?.countryTag ?: addresses?.shippingAddress?.countryTag

    /**
     * The first listed id is valid only for countries passing isSofortCountry, and the second only
     * for "BEL". A null method or configuration, or any other id, is valid.
     */
    val isValid: Boolean
        get() = when (currentPaymentMethod?.paymentConfiguration?.id) {
            "gway_conf_cxgscyczol7ud6jou7265neweqkmiou8.stripesofort" -> isSofortCountry(countryTag)
            "gway_conf_cxgscyczol7ud6jou7265neweqkmiou8.stripebancontact" -> countryTag == "BEL"
            else -> true
        }
}
