package app.fentezo.page

import app.analytics2.AnalyticsEvent
import app.order.model.TrackingPage

/**
 * Fills [event] with the screen view of this page: "<screen group>_viewed" in "screen_views", with
 * the screen name and group and the page's own properties.
 */
fun TrackingPage.trackEvent(event: AnalyticsEvent) {
    event.setEventName(screenGroup + "_viewed")
    event.category = "screen_views"
    event.putValue(screenName, key = "screen_name")
    event.putValue(screenGroup, key = "screen_group")
    properties.forEach { (key, value) -> if (value != null) event.putValue(value, key) }
}
