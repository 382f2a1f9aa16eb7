package app.checkout

import analytics2.TrackerRegistry
import app.analytics2.AnalyticsEvent
import app.api3.ApiHelpers
import app.events.EventBuilder
import app.summary.PurchaseTrackingBlock
import app.tracking.PurchasedCart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** Tracks the purchase of the cart, tagged with the user purchase segmentations. */
internal fun purchaseTrackingBlock(
    cart: PurchasedCart,
): suspend CoroutineScope.() -> Unit = {
    val segmentations = ApiHelpers.safeRequest(Dispatchers.IO, purchaseSegmentationRequestBlock(cart))
    val tags = segmentations?.tags
    val builder = EventBuilder()
    PurchaseTrackingBlock(cart, tags).invoke(builder)
    val category = builder.category
    require(!category.isNullOrBlank()) { "Category is mandatory." }
    val name = builder.name
    require(!name.isNullOrBlank()) { "Event name is mandatory." }
    TrackerRegistry.dispatch(AnalyticsEvent(name, category, builder.params))
}
