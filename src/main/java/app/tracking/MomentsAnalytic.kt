/*
 * Serializable view and like counts plus the attached users, all nullable.
 */
package app.tracking

import kotlinx.serialization.Serializable

@Serializable
data class MomentsAnalytic(
    val view: Int?,
    var like: Int?,
    val users: List<MomentsUserEntry>?
)
