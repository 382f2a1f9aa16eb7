package app.tracking.amplitude

/** The trackers that only send events extend [TrackerModule] under this name. */
typealias EventProvider = TrackerModule
