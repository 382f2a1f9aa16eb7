package tracking

/** Which screen's tracking data a required value belongs to (checks.requireTrackingValue). */
enum class TrackingScope { CART }
