/*
 * Carries optional user and device IDs and user properties, defaulting to null or empty.
 */
package app.identity

data class Identity(
    val userId: String? = null,
    val deviceId: String? = null,
    val userProperties: Map<String, Any?> = emptyMap(),
)
