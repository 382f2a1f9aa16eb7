package identity

/**
 * A user and device identity.
 */
internal data class Identity(
    val userId: String?,
    val deviceId: String?,
)
