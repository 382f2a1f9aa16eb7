package delivery

import app.resources8.StringResources

/** Delivery texts of the cart. */
object DeliveryStrings {
    /** Shown in place of the express date when express delivery has none. */
    val no_express_date_delivery: Int = StringResources.no_express_date_delivery
}
