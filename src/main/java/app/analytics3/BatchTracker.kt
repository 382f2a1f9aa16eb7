/*
 * Forwards events and user identity according to mode. Mode 0 maps screen views to Batch event
 * names, expands completed orders into per-item and transaction events, and passes other allowed
 * events through. Any other mode sends no events, only sets the Crashlytics user id, and leaves
 * filtering to the base class.
 */
package app.analytics3

import app.dispatch6.AnalyticsEvent
import app.tracking.amplitude.TrackerModule
import app.di2.CurrencyHolder
import com.batch.android.Batch
import com.batch.android.BatchEventData
import com.google.firebase.crashlytics.FirebaseCrashlytics

class BatchTracker(name: String, private val mode: Int) :
    TrackerModule(name) {

    /**
     * Does nothing: screens without a dedicated Batch event are not tracked.
     */
    private fun AnalyticsEvent.ignoreEvent() {}

    override fun track(event: AnalyticsEvent) {
        when (mode) {
            0 -> when {
                // screen_group is checked before screen_name. A screen with group "product_page"
                // is sent as "product_page_viewed" whatever its screen_name.
                event.appliesOn == "screen_views" -> when (event.properties["screen_group"] as? String) {
                    "product_category" -> event.trackEvent("category_viewed")
                    "product_collection" -> event.trackEvent("collection_viewed")
                    "product_page" -> event.trackEvent("product_page_viewed")
                    else -> when (event.properties["screen_name"] as? String) {
                        "home" -> event.trackEvent("featured_viewed")
                        "cart" -> event.trackEvent("cart_viewed")
                        "catalog_root" -> event.trackEvent("catalog_root_viewed")
                        "account_profile" -> event.trackEvent("profile_viewed")
                        else -> event.ignoreEvent()
                    }
                }

                else -> when (event.nativeMobileEventName) {

                    // One product_paid event per line item, then the order-level events
                    "order_completed" -> {
                        // data stays empty when the event has no order, yet both order-level
                        // events below are still sent with it.
                        val data = BatchEventData()
                        event.order?.also { cart ->
                            addOrderData(data, cart)

                            val products = cart.lineItems
                            for (item in products) {
                                val itemData = BatchEventData()
                                val id = item.id
                                val tag = item.tag
                                val category = item.category
                                val subcategory = item.subcategory

                                itemData.put("article_id", id)
                                itemData.put("product_category", category)
                                itemData.put("product_subcategory", subcategory)
                                itemData.put("product_tag", tag)

                                // Each item is sent with its own tag as the label and only its own
                                // fields, not the order-level data.
                                Batch.User.trackEvent("product_paid", tag, itemData)
                            }

                            // Records the order total as a Batch transaction, only when an order
                            // is present.
                            Batch.User.trackTransaction(cart.totalAmount.amount)
                        }
                        Batch.User.trackEvent("product_paid", null, data)

                        Batch.User.trackEvent(event.nativeMobileEventName, null, data)
                    }
                    // normal case
                    else -> event.trackEvent(event.nativeMobileEventName)
                }
            }

            else -> {}
        }
    }


    /**
     * In mode 0 the identifier is set even when userId is null, together with the logged-in flag.
     * In other modes a null id leaves the previous Crashlytics id unchanged.
     */
    override fun setUser(user: CurrencyHolder) {
        when (mode) {
            0 -> Batch.User.editor()
                .setIdentifier(user.userId).setAttribute("is_user_logged", user.isLogged).save()

            else -> {
                val userId = user.userId
                if (userId != null) {
                    FirebaseCrashlytics.getInstance().setUserId(userId)
                }
            }
        }
    }


    override fun shouldTrack(event: AnalyticsEvent): Boolean {
        return when (mode) {
            0 -> when {
                // Every screen view passes here, but track only sends the mapped screen names and
                // ignores the rest.
                event.appliesOn == "screen_views" -> true
                else -> event.nativeMobileEventName in listOf(
                    "app_opened",

                    "create_product_clicked",
                    "article_added_to_cart",
                    "order_completed",
                )
            }

            else -> super.shouldTrack(event)
        }
    }
}
