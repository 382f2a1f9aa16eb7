package selection

/** A product page to show during a customization, with the choices to preselect on it. */
data class ProductPageRequest(
    val productId: String,
    val variantId: String?,
    val options: Map<String, String>,
    val quantity: Int,
    val isFromCart: Boolean,
    val source: String?,
)
