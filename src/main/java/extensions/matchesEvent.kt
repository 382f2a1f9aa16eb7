package extensions

import app.tracking.events.TrackedEvent

/** Whether the event is the screen view of [screenGroup], e.g. "product_page". */
fun TrackedEvent.matchesEvent(screenGroup: String): Boolean =
    category == "screen_views" && properties["screen_group"] == screenGroup
