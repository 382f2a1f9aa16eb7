/*
 * Cart line item sent to Amplitude tracking, serialized with snake_case JSON keys.
 */
package app.tracking.amplitude

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the polymorphic type name stable even if this class moves to another
 * package.
 */
@Serializable
@SerialName("com.lanbedor.shared.tracking.tracker.AmplitudeTracker.AmplitudeCartArticle")
class AmplitudeCartArticle(
    @SerialName("article_id") val id: String,
    @SerialName("article_quantity") val quantity: Int,
    @SerialName("article_total_amount") val totalAmount: Double,
    @SerialName("product_category") val category: String,
    @SerialName("product_subcategory") val subcategory: String,
    @SerialName("product_tag") val productTag: String,
)
