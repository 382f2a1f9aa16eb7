package app.events

/**
 * Collects an analytics event's category, name and parameters; the caller checks that category and
 * name are set, then tracks the event.
 */
class EventBuilder {
    var category: String? = null
    var name: String? = null
    var params: MutableMap<String, Any?> = HashMap()
}
