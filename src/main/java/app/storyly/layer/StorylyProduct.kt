/*
 * Maps a product from the products endpoint, with snake_case keys renamed, into the app-facing
 * product item.
 */
package app.storyly.layer

import com.appsamurai.storyly.data.managers.product.STRProductItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A product as the products endpoint sends it. */
@Serializable
data class StorylyProduct(
    val id: String,
    val title: String,
    val desc: String? = null,
    val price: Float,
    @SerialName("sales_price") val salesPrice: Float? = null,
    val currency: String,
    val url: String? = null,
    @SerialName("image_urls") val imageUrls: List<String>? = null,
) {
    /**
     * Copies every field to STRProductItem in constructor order; missing optional fields stay
     * null.
     */
    fun toProductItem() = STRProductItem(id, title, desc, price, salesPrice, currency, url, imageUrls)
}
