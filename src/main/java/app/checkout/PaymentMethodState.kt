/*
 * Payment effect pairing a cart with a nullable payment method and a nullable paymentMethodId.
 */
package app.checkout

import com.lanbedor.feature.cart.model.Cart
import com.lanbedor.feature.payment.methods.PaymentMethod

class PaymentMethodState(
    val cart: Cart,
    val paymentMethod: PaymentMethod?,
    val paymentMethodId: String?,
) : PaymentEffect()
