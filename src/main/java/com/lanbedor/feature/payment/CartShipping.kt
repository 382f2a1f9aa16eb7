/*
 * Groups shipping methods by delivery type; the whole map can be reassigned.
 */
package com.lanbedor.feature.payment

import androidx.annotation.Keep
import com.lanbedor.feature.payment.address.DeliveryMethodType
import com.lanbedor.feature.payment.shipping.ShippingMethod

@Keep
class CartShipping(var shippingMethods: Map<DeliveryMethodType, List<ShippingMethod>>)
