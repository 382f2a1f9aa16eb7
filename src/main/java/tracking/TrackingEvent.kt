package tracking

/** The screens that send a built event name [app.tracking.events.TrackedEvent] so. */
typealias TrackingEvent = app.tracking.events.TrackedEvent
