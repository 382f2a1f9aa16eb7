/*
 * Holds an event's category, name and a map of values that the put methods fill under fixed or
 * caller-given keys.
 */
package app.analytics2

import app.order.model.CatalogItem
import app.order.model.Order

class AnalyticsEvent {
    var category: String? = null
    var name: String? = null
    val params = HashMap<String?, Any>()

    fun putArticle(article: CatalogItem) {
        params["article"] = article
    }

    /**
     * The map allows a null key; putting an existing key replaces the earlier value.
     */
    fun putValue(value: Any, key: String?) {
        params[key] = value
    }

    fun putCart(cart: Order) {
        params["cart"] = cart
    }

    fun setEventName(name: String) {
        this.name = name
    }
}
