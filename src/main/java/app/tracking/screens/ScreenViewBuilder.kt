package app.tracking.screens

import app.analytics2.AnalyticsEvent

/**
 * Builds the screen-view event of [screenName] ("home" gives "home_viewed" in "screen_views"), then
 * hands its parameters to [extras] to add the screen's own ones. [kind] numbers the builder.
 */
class ScreenViewBuilder(
    val kind: Int,
    private val screenName: String,
    private val extras: (Map<*, *>) -> Unit,
) : (AnalyticsEvent) -> Unit {

    override fun invoke(event: AnalyticsEvent) {
        event.setEventName(screenName + "_viewed")
        event.category = "screen_views"
        event.putValue(screenName, key = "screen_name")
        event.putValue(screenName, key = "screen_group")
        extras(event.params)
    }
}
