package com.lanbedor.tracker

/**
 * The older screens' tracker: an event built as a screen or page, an event or action name and
 * named values, handed to the app's tracker (analytics2), which sends it to its modules.
 */
object Tracker {

    /** The event a builder fills; [screen]/[page] give its category, [event]/[action] its name. */
    class Event {
        internal var category: String? = null
        internal var name: String? = null
        internal val values = LinkedHashMap<String, Any>()

        fun screen(screen: String) {
            category = screen
        }

        fun page(page: String) {
            category = page
        }

        fun event(event: String) {
            name = event
        }

        fun action(action: String) {
            name = action
        }

        fun track(key: String, value: Any) {
            values[key] = value
        }
    }

    /** Sends the event [build] fills; a missing category or name throws as analytics2's does. */
    fun send(build: Event.() -> Event) = dispatch(Event().build())

    fun track(build: Event.() -> Event) = dispatch(Event().build())

    /** Marks the page [page] viewed. */
    fun trackPage(page: String) = analytics2.Tracker.trackScreenViewed(page)

    private fun dispatch(built: Event) = analytics2.Tracker.track { event ->
        event.category = built.category
        event.name = built.name
        built.values.forEach { (key, value) -> event.putValue(value, key) }
    }
}
