/*
 * Sends app analytics events to either Firebase Analytics or Branch, chosen once by variant.
 * client holds a FirebaseAnalytics instance for variant 1 and the plain Context otherwise, and
 * every method casts it back using the same test. For Branch, shouldTrack narrows variant 0 to a
 * fixed set of commerce events, and sendEvent converts each event into a Branch event. For
 * Firebase, sendEvent validates sizes, flattens the catalog item, order and params into one
 * bundle, and renames the event to Firebase's recommended names. onUserChanged keeps identity or
 * user properties in step, and sendEvent validates only while identified is true.
 */
package app.analytics3

import android.content.Context
import android.os.Bundle
import app.dispatch6.AnalyticsEvent
import app.order.model.Money
import app.theme.ColorPalette
import app.tracking.amplitude.TrackerModule
import io.branch.referral.Branch
import com.google.firebase.analytics.FirebaseAnalytics
import eventmapping.addEventParams
import eventmapping.toBranchEvent
import io.branch.referral.util.BranchEvent as AnalyticsEventRequest
import androidx.core.os.bundleOf
import extensions.matchesEvent
import app.di2.CurrencyHolder
import user.Gender

// Variant 1 sends to Firebase, any other variant to Branch.
class FirebaseBranchTracker(context: Context, val variant: Int) :
    TrackerModule(if (variant == 1) "firebase" else "branch") {
    /**
     * Typed Any because its content depends on variant. Since variant is a val, the casts in the
     * methods below always match what was stored here.
     */
    val client: Any = when (variant) {
        1 -> FirebaseAnalytics.getInstance(context)
        else -> context
    }

    /**
     * Only the Branch path of onUserChanged writes this flag; it records whether the last user
     * seen was logged in.
     */
    var identified = false

    override fun shouldTrack(data: AnalyticsEvent): Boolean {
        return when (variant) {
            // Debug events are refused before the whitelist is checked, so a debug event with a
            // listed name is still dropped. Variants other than 0 defer to the base class.
            0 -> {
                if (data.category == "debug") return false
                data.matchesEvent("product_page") || data.matchesEvent("product_category") ||
                        data.matchesEvent("product_collection") ||
                        arrayOf(
                            "customization_opened",
                            "article_added_to_cart",
                            "checkout_clicked",
                            "order_completed"
                        ).contains(data.name)
            }
            else -> super.shouldTrack(data)
        }
    }

    override fun sendEvent(data: AnalyticsEvent) {
        when {
            variant != 1 -> {
                val client = client as Context
                // A completed order is logged once as its own Branch event, then once more per
                // purchase segment name, and each extra event gets the same params through
                // addEventParams.
                if (data.name == "order_completed") {
                    data.toBranchEvent().logEvent(client)
                    val segments = data.params["user_purchase_segmentation"] as? List<String>
                    segments?.forEach {
                        val request = AnalyticsEventRequest(it)
                        request.addEventParams(data)
                        request.logEvent(client)
                    }
                } else {
                    data.toBranchEvent().logEvent(client)
                }
            }
            else -> {
                val params = data.params.let { it as HashMap<String, Any?> }
                val category = data.category
                val name = data.name
                if (identified) {
                    // These limits hold only while identified is true: names up to 40 characters,
                    // categories up to 100, param keys up to 40, and the string form of simple and
                    // Money values up to 100. A failing require throws IllegalArgumentException,
                    // so the event is not logged.
                    require(name.length <= 40) { "Event name is too long: `$name`" }
                    require(category.length <= 100) { "Event category is too long: `$category`" }
                    params.forEach { (key, value) ->
                        require(key.length <= 40) { "Event custom attribute key is too long: `$key`" }
                        require(
                            when (value) {
                                is String, is Boolean, is Int, is Long, is Float, is Double, is Money -> value.toString().length <= 100

                                else -> true
                            }
                        ) { "Event custom attribute value is too long: `$key`" }
                    }
                }

                // Every Firebase event carries its original name and category, even after the
                // renaming below.
                val bundle = bundleOf(
                    "event_name" to name,
                    "event_category" to category
                )

                data.getCatalogItem()
                    ?.also { product ->
                        bundle.putString("article_id", product.id)
                        bundle.putString("product_category", product.category)
                        bundle.putString("product_subcategory", product.subcategory)
                        bundle.putString("product_tag", product.tag)
                        bundle.putString("item_id", product.tag)
                    }
                data.getOrder()
                    ?.also { order ->
                        bundle.putString("order_number", order.orderNumber)
                        val shipping = order.shippingCost
                        bundle.putDouble("cart_total_amount", order.totalAmount.amount)
                        order.shippingCost
                            ?.also { bundle.putDouble("shipping_amount", it.amount) }
                        bundle.putString("promo_code", order.findVoucherCode())
                        order.discountAmount
                            ?.also { bundle.putDouble("promo_amount", it.amount) }
                        // Item positions are one-based: the first line item gets index 1.
                        val items = order.lineItems.mapIndexed { index, catalogItem ->
                            val item = Bundle()
                            item.putString("item_id", catalogItem.id)
                            item.putString("item_name", catalogItem.tag)
                            item.putString("item_category", catalogItem.category)
                            item.putString("item_category2", catalogItem.subcategory)
                            item.putLong("quantity", catalogItem.quantity.toLong())
                            item.putDouble("price", catalogItem.price.amount)
                            val bundleItem = Bundle(item)
                            bundleItem.putLong("index", index + 1L)
                            bundleItem
                        }

                        // The same order data is written again under Firebase's standard purchase
                        // keys, alongside the app's own keys above.
                        bundle.putString("transaction_id", order.orderNumber)
                        bundle.putString("currency", shipping.currencyIsoCode)
                        bundle.putDouble("value", order.totalAmount.amount)
                        order.shippingCost
                            ?.also { bundle.putDouble("shipping", it.amount) }
                        bundle.putString("coupon", order.findVoucherCode())
                        bundle.putString("shipping_method", order.shippingMethod)
                        bundle.putString("payment_method", order.paymentMethod)
                        bundle.putString("item_list_id", order.orderNumber)
                        bundle.putString("item_list_name", "Article list")
                        bundle.putParcelableArray("items", items.toTypedArray())
                    }

                // Params are applied after the catalog item and order keys, so a param with the
                // same key replaces them. Strings are cut to 100 characters, Money becomes a float
                // of whole units (1999 cents gives 19.99), and values of other types are dropped.
                params.forEach { (key, value) ->
                    when (value) {
                        is String -> bundle.putString(key, value.take(100))
                        is Boolean -> bundle.putBoolean(key, value)
                        is Int -> bundle.putInt(key, value)
                        is Long -> bundle.putLong(key, value)
                        is Float -> bundle.putFloat(key, value)
                        is Double -> bundle.putDouble(key, value)
                        is Money -> bundle.putFloat(key, value.amountInCents / 100f)
                        else -> {}
                    }
                    // A product_tag param is written again in full, which replaces the cut copy
                    // when it is longer than 100 characters, and it also fills item_id.
                    if (key == "product_tag") {
                        val tag = value as String
                        bundle.putString("product_tag", tag)
                        bundle.putString("item_id", tag)
                    }
                }
                // Maps app event names to Firebase's recommended event names
                val type = when {
                    name == "customization_opened" -> "customization"
                    // Collection and category list views both become product_list_viewed; for
                    // example, product_category_viewed maps there. Any name not listed here is
                    // logged under its own name.
                    name == "product_collection".plus("_viewed") || name == "product_category".plus(
                        "_viewed"
                    ) -> "product_list_viewed"

                    name == "article_added_to_cart" -> "add_to_cart"
                    name == "cart".plus("_viewed") -> "view_cart"
                    name == "checkout_clicked" -> "begin_checkout"
                    name == "order_completed" -> "purchase"
                    name == "shipping_method_selected" -> "add_shipping_info"
                    name == "payment_method_selected" -> "add_payment_info"
                    else -> name
                }
                (client as FirebaseAnalytics).logEvent(type, bundle)
            }
        }
    }

    /**
     * Only Firebase receives connectivity; for the Branch variants this does nothing.
     */
    override fun onConnectivityChanged(connectivity: ColorPalette) {
        if (variant == 1) {
            (client as FirebaseAnalytics).setUserProperty("is_online", connectivity.isOnline.toString())
        }
    }

    override fun onUserChanged(data: CurrencyHolder) {
        when {
            variant != 1 -> {
                val loggedIn = data.isLoggedIn
                // Runs only on a change from identified to logged out: Branch drops the identity,
                // its link cache and the session.
                if (!loggedIn && identified) {
                    Branch.getInstance().logout()
                }
                identified = loggedIn
                data.id?.let {
                    // The user id goes into request metadata whenever it is present, even for a
                    // logged-out user.
                    Branch.getInstance().setRequestMetadata("\$batch_user_id", it)
                    // Identity is written only for a logged-in user; Branch ignores the id it
                    // already holds, so repeated calls with the same id change nothing.
                    if (data.isLoggedIn)
                        Branch.getInstance().setIdentity(it)
                }
            }
            else -> {
                // Every flag is sent as its string form, such as "true" or "false", because
                // Firebase user properties take only strings.
                val userId = data.id
                (client as FirebaseAnalytics).apply {
                    setUserProperty("user__id_user", userId)
                    setUserProperty("user__is_logged", data.isLoggedIn.toString())
                    setUserProperty("user__opt_in_newsletter", data.optInNewsletter.toString())
                    setUserProperty("user__has_child", data.hasChild.toString())
                    // An undefined gender is written as an empty string rather than skipped.
                    setUserProperty(
                        "user__gender", when (data.gender) {
                            Gender.Male -> "m"
                            Gender.Female -> "f"
                            Gender.Undefined -> ""
                        }
                    )
                    setUserProperty("user__birth_year", data.birthYear.toString())
                }
            }
        }
    }

}
