// Stand-in for the Batch SDK's event attributes (see Batch.kt).
package com.batch.android

/**
 * Keys are stored as given, with no checks, unlike Batch, which validates attribute names.
 */
class BatchEventData {
    val attributes = LinkedHashMap<String, Any?>()

    fun put(key: String, value: String?): BatchEventData = apply { attributes[key] = value }
    fun put(key: String, value: Boolean): BatchEventData = apply { attributes[key] = value }
    fun put(key: String, value: Int): BatchEventData = apply { attributes[key] = value }
    fun put(key: String, value: Long): BatchEventData = apply { attributes[key] = value }
    fun put(key: String, value: Float): BatchEventData = apply { attributes[key] = value }
    fun put(key: String, value: Double): BatchEventData = apply { attributes[key] = value }
}
