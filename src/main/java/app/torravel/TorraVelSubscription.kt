/*
 * Holds page counts, an expiration date as text and an optional article id.
 */
package app.torravel

data class TorraVelSubscription(
    val remainingPages: Int,
    val totalPages: Int,
    val expirationDate: String,
    val articleId: String?
)
