package tracking

/** Collects an event's category, name and parameters before it is checked and dispatched. */
class TrackingEventBuilder {
    var category: String? = null
    var name: String? = null
    val params = HashMap<String, Any?>()
}
