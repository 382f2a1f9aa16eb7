/*
 * Holds a product card layer's decoded settings. Every field has a default, so a key missing from
 * the data takes that value. The card's product is read from pairedProduct, while BaseLayer's
 * productData stays null. The sheet texts override BaseLayer's nullable ones with English
 * defaults, so they are never null here. toComponent turns the layer into the element the app's
 * listener receives.
 */
package app.storyly.layer

import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryComponentType
import kotlinx.serialization.Serializable

/** A product card layer. */
@Serializable
internal data class ProductLayerItem(
    val imageUrl: String? = null,
    val backgroundColor: Color2? = null,
    val buttonText: String = "",
    val buttonHeight: Float = 0f,
    val isBoldPriceText: Boolean = false,
    val isItalicPriceText: Boolean = false,
    val pairedProduct: ProductData? = null,
    val isDiscountActive: Boolean = false,
    val discountRate: Float = 0f,
    val isOldPriceActive: Boolean = false,
    val isBoldText: Boolean = false,
    val isItalicText: Boolean = false,
    val priceTextColor: Color2? = null,
    val titleTextColor: Color2? = null,
    val priceAreaColor: Color2? = null,
    val titleAreaColor: Color2? = null,
    val action: String? = null,
    val borderRadius: Float = 0f,
    val buttonBorderColor: Color2? = null,
    val buttonBorderCornerRadius: Float = 0f,
    val buttonTextSize: Float = 0f,
    val buttonTextColor: Color2? = null,
    val isRedirectOutlink: Boolean = false,
    val buttonBackgroundColor: Color2? = null,
    override val purchaseButtonText: String = "Add to Cart",
    override val successButtonCartText: String = "Go to Cart",
    override val successButtonBackText: String = "Continue with Stories",
    override val successMessage: String = "Added to your Cart successfully",
    override val checkoutButtonText: String = "Go to Checkout",
    override val totalText: String = "Total",
    val maxVariantCount: Int = 4,
) : BaseLayer() {
    /**
     * Only the layer's id and the ProductCard type go to the listener; none of this item's own
     * fields are passed.
     */
    override fun toComponent(layer: StorylyLayerItem): StoryComponent = StoryComponent(layer.layerId, StoryComponentType.ProductCard)
}
