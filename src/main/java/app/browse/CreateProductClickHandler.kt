/*
 * Handles a tap on a catalog page. Kind 0 simply follows the primary link. Any other kind first
 * dispatches a create_product_clicked analytics event through TrackerRegistry and then follows the
 * create link.
 */
package app.browse

import analytics2.TrackerRegistry
import app.dispatch6.AnalyticsEvent
import fentezo.container.FentezoContainerPage
import com.lanbedor.fentezo.router.Destination

class CreateProductClickHandler(
    private val viewModel: FentezoContainerPage,
    private val onNavigate: (Destination) -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val destination = viewModel.primaryLink.destination
                destination?.let { onNavigate(destination) }
            }
            else -> {
                val page = viewModel
                val trackingPage = page.trackingPage
                val map = HashMap<String, Any?>()
                val event = AnalyticsEvent("create_product_clicked", "catalog", map)
                // Without a tracking page the event is still dispatched, just with no screen name,
                // screen group or extra attributes.
                if (trackingPage != null) {
                    event.put("screen_name", trackingPage.screenName)
                    event.put("screen_group", trackingPage.screenGroup)
                    val attributes = trackingPage.attributes
                    // The attributes go into the map that was handed to the event's constructor,
                    // not through event.put.
                    map.putAll(attributes)
                }
                TrackerRegistry.dispatch(event)
                // Navigation comes after the dispatch and is skipped when the link has no
                // destination.
                val destination = page.createLink.destination
                destination?.let { onNavigate(destination) }
            }
        }
    }
}
