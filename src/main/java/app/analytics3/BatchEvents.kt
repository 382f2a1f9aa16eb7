/*
 * Builds Batch event payloads from analytics events. String properties are copied first, then
 * overwritten by article fields, then by order fields. The result is sent through
 * Batch.User.trackEvent with a product tag as the label.
 */
package app.analytics3

import app.dispatch6.AnalyticsEvent
import app.order.model.Order
import com.batch.android.Batch
import com.batch.android.BatchEventData

/**
 * Prefers a String "product_tag" property, then the article's tag, and otherwise falls back to an
 * empty string, so it is never null.
 */
private val AnalyticsEvent.productTag: String
    get() {
        return properties["product_tag"] as? String ?: article?.tag ?: ""
    }

internal fun addOrderData(data: BatchEventData, order: Order) {
    val products = order.lineItems
    // joinToString uses ", " and keeps duplicates, so tags [a, b, a] become "a, b, a".
    val productTag = products.joinToString { it.tag }
    val productCategory = products.joinToString { it.category }
    val productSubCategory = products.joinToString { it.subcategory }

    data.put("product_tag", productTag)
    data.put("product_category", productCategory)
    data.put("product_subcategory", productSubCategory)
    data.put("cart_total_amount", order.totalAmount.amount)

    data.put("promo_code", order.findVoucherCode())

    data.put("order_number", order.orderNumber)
}

/**
 * On "product_tag" the order's joined tags override the article tag, which overrides the property.
 * The label from productTag instead prefers the property.
 */
private fun appciationEventData(event: AnalyticsEvent): BatchEventData {
    val data = BatchEventData()

    val props = event.properties

    for (key in props.keys) {
        val element = props[key]

        when (element) {
            is String -> data.put(key, element)
            else -> continue
        }
    }

    val productTag = props["product_tag"] as? String
    if (productTag != null)
        data.put("product_tag", productTag)

    event.article?.let { item ->
        data.put("article_id", item.id)
        data.put("product_category", item.category)
        data.put("product_subcategory", item.subcategory)
        data.put("product_tag", item.tag)
    }

    event.order?.let { cart ->
        addOrderData(data, cart)
    }

    return data
}

/**
 * The event name is passed in rather than taken from the event, so callers can send it under a
 * different Batch name.
 */
internal fun AnalyticsEvent.trackEvent(event: String) {
    val productTag = this.productTag
    val data = appciationEventData(this)
    Batch.User.trackEvent(event, productTag, data)
}
