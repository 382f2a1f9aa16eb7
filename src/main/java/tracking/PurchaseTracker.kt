package tracking

import analytics2.TrackerRegistry
import com.lanbedor.feature.cart.model.Cart

/** The checkout's order events: the order's parameters, and the completed purchase. */
object PurchaseTracker {

    /** The tracked order of [cart]: number, total, articles and promos, and how it is delivered and paid. */
    fun orderParams(cart: Cart, shippingMethod: String, paymentMethod: String): Map<String, Any?> = mapOf(
        "order_number" to cart.orderNumber,
        "total" to cart.total,
        "articles" to cart.articles,
        "promos" to cart.promos.orEmpty(),
        "shipping_method" to shippingMethod,
        "payment_method" to paymentMethod,
    )

    /** Sends "order_completed" with the order's [params] and the paid [cart]. */
    fun trackPurchase(params: Map<String, Any?>, cart: Cart) {
        TrackerRegistry.dispatch(TrackingEvent("order_completed", "cart", params + ("cart" to cart)))
    }
}
