/*
 * Refreshes the Google Photos link of one photo before upload, after sending an analytics event.
 * The event is filled by DispatchLambda case 0, both its category and name are checked, it is sent
 * to Tracker, and then the result of refreshLinkFor is returned.
 */
package com.lanbedor.upload

import analytics.AnalyticsEvent
import dispatch.DispatchAnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import app.photo3.PhotoItem
import tracking.Tracker

internal class TrackEventSuspendLambda(
    private val converter: PhotoToUploadConverter,
    private val photo: PhotoItem,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val event = AnalyticsEvent()
        DispatchLambda(
            photo,
            0,
        ).invoke(
            event,
        )
        // These checks throw IllegalArgumentException before anything is tracked, should case 0
        // ever leave either field blank.
        require(!event.category.isNullOrBlank()) { "Category is mandatory." }
        require(!event.name.isNullOrBlank()) { "Event name is mandatory." }

        Tracker.track(
            DispatchAnalyticsEvent(
                event.name ?: "", event.category ?: "", event.params),
        )
        return converter.googlePhotosRefresher.refreshLinkFor(photo)
    }
}
