/*
 * Builds the PaymentActivity intent. The cart's shipping methods are required: requireNotNull
 * throws IllegalArgumentException when they are null. The card and address fetches start
 * concurrently as children of the receiver scope while the cart extras are written, then are
 * awaited in turn. A null result leaves its extra out, and a failing fetch fails the whole scope.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import com.bumptech.glide.ColorTone
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.feature.cart.model.Cart
import com.lanbedor.feature.payment.CartShipping
import com.lanbedor.feature.payment.purchase.PaymentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import lifecycle.JsonUtils

suspend fun CoroutineScope.paymentIntentCoroutine(apiCart: ApiCart, context: Context): Intent {
    val cart = CartShipping(requireNotNull(ColorTone.shippingMethods(apiCart)))
    val preferredAsync = async { fetchTemplateCoroutine() }
    val addressesAsync = async { fetchArticleCoroutine() }
    val intent = Intent(context, PaymentActivity::class.java)
    intent.putExtra("cart_shipping", JsonUtils.toJson(cart))
    intent.putExtra("cart", JsonUtils.toJson(with(Cart) { apiCart.toCart() }))
    val preferred = preferredAsync.await()
    if (preferred != null) {
        intent.putExtra("credit_card", JsonUtils.toJson(preferred))
    }
    val addresses = addressesAsync.await()
    if (addresses != null) {
        intent.putExtra("addresses", JsonUtils.toJson(addresses))
    }
    return intent
}
