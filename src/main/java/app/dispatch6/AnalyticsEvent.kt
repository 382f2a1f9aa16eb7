package app.dispatch6

/** The trackers and the screens that build events name [app.tracking.events.TrackedEvent] so. */
typealias AnalyticsEvent = app.tracking.events.TrackedEvent
