/*
 * Describes one article row and how the diff compares it. Rows match by id, so two rows with null
 * ids count as the same item. Contents match only when every field is equal, so flipping
 * loaderIsVisible rebinds the row.
 */
package orders.adapter

data class OrderArticleItem(
    val id: String?,
    val productName: String,
    val crossPlatformRecoverable: Boolean,
    val productImage: String?,
    val placeholder: Int,
    val last: Boolean,
    val loaderIsVisible: Boolean
) : OrderAdapterItem() {

    override fun areItemsTheSame(other: OrderAdapterItem): Boolean {
        return other is OrderArticleItem && id == other.id
    }

    override fun areContentsTheSame(other: OrderAdapterItem): Boolean {
        return this == other
    }

    override fun toString(): String {
        return "Article(id=$id, productName=$productName, crossPlatformRecoverable=$crossPlatformRecoverable, " +
            "productImage=$productImage, placeholder=$placeholder, last=$last, loaderIsVisible=$loaderIsVisible)"
    }
}
