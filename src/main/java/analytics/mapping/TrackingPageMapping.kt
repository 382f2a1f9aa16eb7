package analytics.mapping

import api.fentezo.models.ApiTrackingPage
import app.order.model.TrackingPage

/**
 * A page's tracking as the back end sends it: its screen name and group (empty when left out) and
 * its properties.
 */
fun ApiTrackingPage.toAnalyticsEvent(): TrackingPage =
    TrackingPage(screenName.orEmpty(), screenGroup.orEmpty(), properties.orEmpty())
