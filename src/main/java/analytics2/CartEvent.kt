/*
 * Names and categorises a cart event by kind and attaches the whole order via putCart. Kind 1 is
 * the only screen view, built in the same shape as the article screen view: name "cart_viewed",
 * category screen_views, and "cart" under both screen keys. Kinds 0, 2 and 3 are cart actions, and
 * any other value becomes shipping_method_selected.
 */
package analytics2

import app.analytics2.AnalyticsEvent
import app.order.model.Order

class CartEvent(private val cart: Order, private val kind: Int) : (AnalyticsEvent) -> Unit {

    override fun invoke(event: AnalyticsEvent) {
        when (kind) {
            0 -> {
                event.name = "cart_updated"
                event.category = "cart"
                event.putCart(cart)
            }
            1 -> {
                event.setEventName("cart" + "_viewed")
                event.category = "screen_views"
                event.putValue("cart", key = "screen_name")
                event.putValue("cart", key = "screen_group")
                event.putCart(cart)
            }
            2 -> {
                event.name = "checkout_clicked"
                event.category = "cart"
                event.putCart(cart)
            }
            3 -> {
                event.name = "payment_method_selected"
                event.category = "cart"
                event.putCart(cart)
            }
            else -> {
                event.name = "shipping_method_selected"
                event.category = "cart"
                event.putCart(cart)
            }
        }
    }
}
