/*
 * Turns builder lambdas into tracked events. Each builder fills a fresh AnalyticsEvent, which must
 * have a non-blank category and name before its name, category and params are dispatched to
 * TrackerRegistry.
 */
package analytics2

import app.analytics2.AnalyticsEvent
import app.order.model.CatalogItem
import app.tracking.events.TrackedEvent
import app.tracking.screens.ScreenViewBuilder

/**
 * Builds analytics events and hands them to [TrackerRegistry].
 */
object Tracker {

    ////////////////////////////////////////////////////////////////////
    // Article Tracking
    ////////////////////////////////////////////////////////////////////

    fun trackArticle(eventName: String, article: CatalogItem) = track(ArticleScreenEvent(eventName, article, 0))

    fun trackScreenArticle(screenGroup: String, article: CatalogItem) = track(ArticleScreenEvent(screenGroup, article, 1))

    fun track(event: (AnalyticsEvent) -> Unit) {

        // Check event.
        val ev = AnalyticsEvent().also(event)
        // Category is checked first, so an event lacking both reports the category error;
        // whitespace-only values count as blank.
        if (ev.category.isNullOrBlank()) {
            throw IllegalArgumentException("Category is mandatory.")
        }
        if (ev.name.isNullOrBlank()) {
            throw IllegalArgumentException("Event name is mandatory.")
        }

        // The !! cannot throw here, since both null cases were rejected above.
        TrackerRegistry.dispatch(TrackedEvent(ev.name!!, ev.category!!, ev.params))
    }

    /**
     * Simply marks a screen viewed.
     */
    fun trackScreenViewed(name: String) = track(ScreenViewBuilder(12, name, ScreenViewedSink))
}
