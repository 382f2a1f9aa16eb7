package app.tracking.events

import app.order.model.CatalogItem
import app.order.model.Order
import app.tracking.params.TrackerParams

/**
 * One analytics event as the trackers receive it: its name, its category and its parameters. The
 * article and cart that the event builders put under "article" and "cart" are read back typed.
 */
@Suppress("UNCHECKED_CAST")
class TrackedEvent(val name: String, val category: String, params: Map<out String?, Any?>) {
    /** The builders key every parameter by a name. */
    val params: Map<String, Any?> = params as Map<String, Any?>

    /** The shared tracking config, set by the registry before any tracker sees the event. */
    var config: TrackerParams? = null

    val nativeMobileEventName: String get() = name

    val appliesOn: String get() = category

    val properties: Map<String, Any?> get() = params

    @get:JvmName("article")
    val article: CatalogItem? get() = getCatalogItem()

    @get:JvmName("order")
    val order: Order? get() = getOrder()

    /** Adds a parameter to an event built on a mutable map. */
    fun addProperty(key: String, value: Any?) {
        (params as MutableMap<String, Any?>)[key] = value
    }

    fun getCatalogItem(): CatalogItem? = params["article"] as? CatalogItem

    fun getOrder(): Order? = params["cart"] as? Order
}
