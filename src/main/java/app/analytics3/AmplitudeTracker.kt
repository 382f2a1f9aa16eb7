/*
 * Sends analytics events to an Amplitude client that is built once, when the object is
 * constructed. The key comes from a string resource chosen by a preference flag. shouldTrack
 * filters events by name and by whether they are screen views. track then flattens article, order
 * and string properties into one map and sends it under a possibly renamed event name. setUser
 * stores or clears the user id on the client's own coroutine scope.
 */
package app.analytics3

import android.app.Application
import app.amplitude.AmplitudeClient
import app.amplitude.AmplitudeConfiguration
import app.amplitude.AmplitudeShutdownHook
import app.resources9.AppPreferences
import app.dispatch6.AnalyticsEvent
import app.json.AppJson as TrackingJson
import app.options.TrackingOptions
import app.tracking.amplitude.AmplitudeCartArticle
import app.tracking.amplitude.AmplitudePromo
import app.tracking.amplitude.TrackerModule
import app.di2.CurrencyHolder
import com.valnoro.polabox.R
import kotlinx.coroutines.launch
import java.util.Date

class AmplitudeTracker(application: Application) : TrackerModule("amplitude") {
    /**
     * The same options instance is handed to the configuration below, and onForeground later sets
     * its enabled flag to false.
     */
    private val trackingConsent = TrackingOptions(true, false, false, false)

    private val amplitude: AmplitudeClient

    init {
        // When the flag is true the release key resource is used; otherwise the debug key is used.
        val releaseKey = if (AppPreferences.trackerAmplitude) {
            application.getString(R.string.amplitude_release_key)
        } else {
            application.getString(R.string.amplitude_debug_key)
        }
        val configuration =
            AmplitudeConfiguration(releaseKey, application.applicationContext, trackingConsent)
        amplitude = AmplitudeClient(configuration)

        // Hands the client to a JVM shutdown hook that runs when the process shuts down.
        Runtime.getRuntime().addShutdownHook(AmplitudeShutdownHook(amplitude, 0))

        // Opens a foreground session stamped one millisecond in the past and closes it right away,
        // so construction records a session of about 1 ms.
        amplitude.enterForeground(Date().time - 1)
        amplitude.exitForeground(Date().time)
    }

    /**
     * Properties are filled in a fixed order: article, then order, then the event's own
     * properties. Later writes win on a shared key. For example, a String "product_tag" in
     * event.properties replaces article.tag.
     */
    override fun track(event: AnalyticsEvent) {
        val properties = HashMap<String, Any?>()
        var name = event.nativeMobileEventName
        // Both "product_collection_viewed" and "product_category_viewed" are sent as
        // "product_list_viewed"; every other name passes through unchanged.
        if (name == "product_collection" + "_viewed" || name == "product_category" + "_viewed") {
            name = "product_list_viewed"
        }

        event.article?.let { article ->
            properties["article_id"] = article.id
            properties["product_category"] = article.category
            properties["product_subcategory"] = article.subcategory
            properties["product_tag"] = article.tag
        }

        event.order?.let { order ->
            properties["order_number"] = order.orderNumber
            // Monetary amounts are sent as strings via toString, not as numbers.
            properties["cart_total_amount"] = order.totalAmount.amount.toString()
            properties["shipping_method"] = order.shippingMethod
            properties["payment_method"] = order.paymentMethod

            val pricedItems = order.lineItems
            val categories = pricedItems.map { lineItem -> lineItem.category }
            // distinct keeps the first occurrence of each value in order, so categories [a, b, a]
            // become [a, b].
            properties["product_categories"] = categories.distinct()

            // Each line item is encoded to a JSON string, so "articles" is a list of JSON strings
            // rather than nested objects.
            val articles = pricedItems.map { pricedCatalogItem ->
                val cartArticle = AmplitudeCartArticle(
                    id = pricedCatalogItem.id,
                    quantity = pricedCatalogItem.quantity,
                    totalAmount = pricedCatalogItem.price.amount,
                    category = pricedCatalogItem.category,
                    subcategory = pricedCatalogItem.subcategory,
                    productTag = pricedCatalogItem.tag,
                )
                TrackingJson.json.encodeToString(
                    AmplitudeCartArticle.serializer(),
                    cartArticle
                )
            }
            properties["articles"] = articles

            val promotions = order.promotions.map {
                TrackingJson.json.encodeToString(
                    AmplitudePromo.serializer(),
                    AmplitudePromo(it.code, it.category)
                )
            }
            properties["promos"] = promotions

            val shippingAmount = order.shippingCost
            val promotionCode = order.findVoucherCode()
            // The promo code, shipping amount and promo amount keys are left out entirely when
            // their values are null, rather than stored as null.
            if (promotionCode != null) {
                properties["promo_code"] = promotionCode
            }

            if (shippingAmount != null)
                properties["shipping_amount"] = shippingAmount.amount.toString()

            val totalPromoAmount = order.discountAmount
            if (totalPromoAmount != null)
                properties["promo_amount"] = totalPromoAmount.amount.toString()
        }

        // Only String values are copied; values of any other type are dropped.
        event.properties.forEach { (key, value) ->
            if (value is String) {
                properties[key] = value
            }
        }

        amplitude.track(name, properties)
    }

    override fun onForeground() {
        amplitude.enterForeground(Date().time)
        trackingConsent.enabled = false
    }

    /**
     * The id is captured before launching, and the store runs asynchronously on the client's
     * dispatcher, so this returns before the id is saved. A logged-out user gets null, which
     * clears the stored id.
     */
    override fun setUser(user: CurrencyHolder) {
        if (user.isLogged) {
            val userId = user.userId
            amplitude.amplitudeScope.launch(amplitude.amplitudeDispatcher) {
                amplitude.storeUserId(userId)
            }
        } else {
            amplitude.amplitudeScope.launch(amplitude.amplitudeDispatcher) {
                amplitude.storeUserId(null)
            }
        }
    }

    /**
     * Checks run in order, so blocked names win. A "home_viewed" screen view is rejected even
     * though other screen views pass. Non-screen events need to be in trackedEvents.
     */
    override fun shouldTrack(event: AnalyticsEvent): Boolean {
        val unTrackedEvents = listOf(
            "home" + "_viewed",
            "upsell_list" + "_viewed",
            "checkout_order_completed" + "_viewed",
            "account_profile" + "_viewed",
        )
        val trackedEvents = listOf(
            "app_opened",
            "create_product_clicked",
            "add_to_cart_clicked", "checkout_clicked", "shipping_method_selected",
            "payment_method_selected", "order_completed",

            "edit_custo_cart_clicked",
            "edit_custo_draft_clicked",
            "memory_box_activated",
            "customization_opened", "customization_closed",
            "article_created",
            "article_deleted",

            "notification_permission_declined", "notification_permission_accepted",
            "notifications_inbox_item_clicked",

            "cart_updated",
            "autofill_clicked",
            "photos_selection_clicked",
            "home_display_clicked",

            "idfa_tracking_requested", "idfa_tracking_accepted", "idfa_tracking_refused"
        )
        val eventName = event.nativeMobileEventName

        return when {
            eventName in unTrackedEvents -> false

            event.appliesOn == "screen_views" -> true

            eventName in trackedEvents -> true

            else -> false
        }
    }
}
