/*
 * Holds a swipe-up link layer's settings, including a product's price styling and the sheet texts.
 * It is the only layer here that overrides productData with a decoded field. pairedProduct is a
 * separate field, so the two may name different products. Every field has a default, so a key
 * missing from the data takes that value. toComponent reports the layer to the app's listener as a
 * swipe action.
 */
package app.storyly.layer

import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryComponentType
import kotlinx.serialization.Serializable

/** A swipe-up link (or product link) layer. */
@Serializable
internal data class StorylyLayerLinkItem(
    val title: String = "",
    val theme: String = "Light",
    val outlink: String? = null,
    val tooltipPlacement: String? = null,
    val iconColor: Color2? = null,
    val textColor: Color2? = null,
    val color: Color2? = null,
    val strokeColor: Color2? = null,
    val pairedProduct: ProductData? = null,
    val isBoldPriceText: Boolean = false,
    val price: Float = 0f,
    val discountRate: Float = 0f,
    val isOldPriceActive: Boolean = false,
    val isBoldText: Boolean = false,
    val isItalicText: Boolean = false,
    val isBoldPriceText2: Boolean = false,
    val isItalicPriceText: Boolean = false,
    val priceTextColor: Color2? = null,
    val titleTextColor: Color2? = null,
    val priceAreaColor: Color2? = null,
    val titleAreaColor: Color2? = null,
    val borderRadius: Float = 0f,
    val oldPriceTextColor: Color2? = null,
    val titleAreaColor2: String = "",
    val priceAreaTextColor: Color2? = null,
    override val productData: ProductData? = null,
    val showProductTitle: Boolean = false,
    val showProductImage: Boolean = false,
    override val purchaseButtonText: String = "Add to Cart",
    override val successButtonCartText: String = "Go to Cart",
    override val successButtonBackText: String = "Continue with Stories",
    override val successMessage: String = "Added to your Cart successfully",
    override val checkoutButtonText: String = "Go to Checkout",
    override val totalText: String = "Total",
    val maxVariantCount: Int = 4,
) : BaseLayer() {
    // Only the layer id goes with the SwipeAction type; outlink and the product fields stay on
    // this item.
    override fun toComponent(layer: StorylyLayerItem): StoryComponent = StoryComponent(layer.layerId, StoryComponentType.SwipeAction)
}
