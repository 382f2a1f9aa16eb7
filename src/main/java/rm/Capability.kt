package rm

/** How much the device can show, from its screen density (set by App); the order is the level. */
enum class Capability { LOW, MEDIUM, HIGH }
