/*
 * Delivery choices; CartShipping keys its shipping-method lists by these.
 */
package com.lanbedor.feature.payment.address

import androidx.annotation.Keep

@Keep
enum class DeliveryMethodType {
  HOME,
  PICKUP;
}
