/*
 * Handles product page events for ProductPageFragment. A create-product click is first sent to
 * analytics, then opens an entries bottom sheet or a destination. A destination event opens its
 * destination directly.
 */
package app.fentezo.page

import app.dispatch6.AnalyticsEvent
import android.os.Bundle
import app.entries.ui.EntriesBottomSheet
import app.drawables.AddressFormState as ProductPageEvent
import app.drawables.OnHandleDestinationEvent as OpenDestinationEvent
import lifecycle.JsonUtils
import productpage.CreateProductClicked
import analytics2.TrackerRegistry as Analytics

/**
 * Event types other than these two are ignored.
 */
internal suspend fun ProductPageFragment.handleCreateProductEvent(event: ProductPageEvent) {
    when (event) {
        is CreateProductClicked -> {
            val page = event.other
            val tracking = page.trackingPage
            val properties = HashMap<String, Any?>()
            val trackingEvent = AnalyticsEvent("create_product_clicked", "catalog", properties)
            // Screen name, group and extra tracking properties are added only when the page has
            // tracking data; otherwise the event is sent with none.
            if (tracking != null) {
                trackingEvent.addProperty("screen_name", tracking.screenName)
                trackingEvent.addProperty("screen_group", tracking.screenGroup)
                properties.putAll(tracking.properties)
            }
            Analytics.dispatch(trackingEvent)
            val destination = page.button?.destination
            val entries = page.entries
            // Entries win over a destination; with neither, the click is only tracked.
            when {
                entries != null -> {
                    val bottomSheet = EntriesBottomSheet()
                    // Entries go to the sheet as JSON under the "entries" argument key.
                    val bundle = Bundle().apply { putString("entries", JsonUtils.toJson(entries)) }
                    bottomSheet.arguments = bundle
                    bottomSheet.show(childFragmentManager, "EntriesBottomSheet")
                }
                destination != null -> {
                    openDestination(page, destination)
                }
            }
        }
        is OpenDestinationEvent -> openDestination(event.fentezoProductPage, event.destination)
        else -> Unit
    }
}
