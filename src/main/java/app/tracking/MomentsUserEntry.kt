/*
 * Serializable pair of a user's avatar URL and username, both required.
 */
package app.tracking

import kotlinx.serialization.Serializable

@Serializable
data class MomentsUserEntry(
    val userAvatarURL: String,
    val username: String
)
