/*
 * Forwards app analytics events to the Facebook App Events logger. The SDK is started in the init
 * block. Each event passed to sendEvent then has its name mapped to a Facebook event name and its
 * parameters collected into one bundle. A completed order is logged as a purchase, followed by one
 * event per matching line-item category and one per purchase segment. Every other event is logged
 * once, with the order total as its value when an order is attached.
 */
package app.analytics3

import android.app.Application
import app.dispatch6.AnalyticsEvent
import app.tracking.amplitude.EventProvider
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import androidx.core.os.bundleOf
import extensions.matchesEvent
import analytics2.TrackerRegistry
import app.di2.CurrencyHolder
import java.math.BigDecimal
import java.util.Locale

class FacebookTracker(app: Application) : EventProvider("facebook") {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the SDK is
     * initialized and activated before logger is created below.
     */
    init {
        FacebookSdk.sdkInitialize(app)
        AppEventsLogger.activateApp(app)
    }

    val logger = AppEventsLogger.newLogger(app)

    override fun sendEvent(data: AnalyticsEvent) {
        // Names not matched here are sent to Facebook unchanged.
        val event = when {
            data.matchesEvent(
                "product_page"
            ) -> "fb_mobile_content_view"
            data.name == "article_added_to_cart" -> "fb_mobile_add_to_cart"
            data.name == "customization_opened" -> "In selection"
            data.name == "checkout_clicked" -> "fb_mobile_initiated_checkout"
            data.name == "upsell_list".plus("_viewed") -> "Completed selection"
            data.name == "cart".plus("_viewed") -> "fb_mobile_cart_viewed"
            else -> data.name
        }
        // The event value is the order's total amount. Without an order the event is logged
        // with no value.
        val value = data.getOrder()?.totalAmount?.amount
        val bundle = bundleOf(
            "event_name" to data.name,
            "event_category" to data.category,
            "fb_currency" to (TrackerRegistry.config.currencyHolder as CurrencyHolder).currency
        )
        // The product keys are written in layers: the product_tag param goes first, then the
        // catalog item's tag overwrites the same three keys, and an attached order finally
        // overwrites fb_content_id.
        val productTag = data.params["product_tag"] as? String
        productTag?.also {
            bundle.putString("product", it)
            bundle.putString("fb_description", it)
            bundle.putString("fb_content_id", it)
        }
        data.getCatalogItem()
            ?.also {
                bundle.putString("article_id", it.id)
                bundle.putString("product_category", it.category)
                bundle.putString("product_subcategory", it.subcategory)
                bundle.putString("product", it.tag)
                bundle.putString("fb_description", it.tag)
                bundle.putString("fb_content_id", it.tag)
                bundle.putString("fb_content_type", "product")
            }
        data.getOrder()?.also { order ->
            val productIds = order.lineItems.joinToString(";") { it.id }
            val productTypes = order.lineItems.joinToString(";") { it.category }
            bundle.putString("fb_content_id", productIds)
            bundle.putString("fb_product_category", productTypes)
            bundle.putInt("fb_num_items", order.lineItems.size)
            bundle.putString("fb_promo_code", order.findVoucherCode())
        }
        if (data.name != "order_completed") {
            if (value != null) {
                logger.logEvent(event, value, bundle)
            } else {
                logger.logEvent(event, bundle)
            }
        } else {
            // An order_completed event that has no order logs nothing at all.
            data.getOrder()?.also { order ->
                val amount = order.totalAmount.amount
                val currency = java.util.Currency.getInstance(
                    (TrackerRegistry.config.currencyHolder as CurrencyHolder).currency.toString()
                )
                // Building the BigDecimal from the string form keeps the printed decimal, so 19.9
                // stays 19.9 rather than becoming the double's binary expansion.
                // Currency.getInstance throws if the held currency is not an ISO 4217 code.
                logger.logPurchase(BigDecimal(amount.toString()), currency, bundle)
                // Logs one event per matching item, and each event carries the whole order total
                // rather than the item's price: two prints items log fb_mobile_purchase_prints
                // twice. Items in other categories add nothing.
                order.lineItems.forEach { item ->
                    when (item.category) {
                        "prints" -> logger.logEvent(
                            "fb_mobile_purchase_prints", amount, bundle
                        )
                        "magnets" -> logger.logEvent(
                            "fb_mobile_purchase_magnets",
                            amount,
                            bundle
                        )
                        "albums" -> logger.logEvent(
                            "fb_mobile_purchase_albums",
                            amount,
                            bundle
                        )
                        "calendar" -> logger.logEvent(
                            "fb_mobile_purchase_calendar",
                            amount,
                            bundle
                        )
                        "boxes" -> logger.logEvent(
                            "fb_mobile_purchase_boxes", amount, bundle
                        )
                        "canvas" -> logger.logEvent(
                            "fb_mobile_purchase_canvas", amount, bundle
                        )
                        "murals" -> logger.logEvent(
                            "fb_mobile_purchase_murals", amount, bundle
                        )
                    }
                }
                // Each segment string becomes an event name of its own.
                val segments = data.params["user_purchase_segmentation"] as? List<String>
                segments?.forEach {
                    logger.logEvent(it, bundle)
                }
            }

        }
    }

}
