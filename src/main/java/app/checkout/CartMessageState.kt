/*
 * Payment effect that carries a cart and an optional message.
 */
package app.checkout

import com.lanbedor.feature.cart.model.Cart

class CartMessageState(
    val cart: Cart,
    val message: String?
) : PaymentEffect()
