/*
 * Immutable record of one ordered article, its image and placeholder.
 */
package app.orders

data class OrderArticle(
    val id: String?,
    val productName: String,
    val crossPlatformRecoverable: Boolean,
    val productImage: String?,
    val placeholder: Int = 2131231449
)
