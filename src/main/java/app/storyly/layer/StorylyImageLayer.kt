/*
 * Describes one image layer of a story as serializable data whose fields fall back to defaults,
 * derives a fixed source type when it is built, and converts to a plain image component keyed by
 * the item's layer id.
 */
package app.storyly.layer

import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryComponentType
import kotlinx.serialization.Serializable

/**
 * When no color, gradient or path is set, sourceType is ImageUrl even if imageUrl is also null, so
 * a layer with no source still reports a URL source.
 */
@Serializable
data class StorylyImageLayer(
    val sizing: Sizing? = null,
    val position: Position? = null,
    val contentMode: Int = 1,
    var imageUrl: String? = null,
    val imagePath: String? = null,
    val backgroundColor: Color? = null,
    val gradientColors: List<Color>? = null,
    val borderRadius: Float = 0f,
    val actionUrl: String? = null,
    val isBackground: Boolean = false,
    val altText: String? = null,
    override val productData: ProductData? = null,
    override val isProductSalesPriceVisible: Boolean = true,
    override val isProductPriceVisible: Boolean = true,
    override val purchaseButtonText: String = "Add to Cart",
    override val successButtonCartText: String = "Go to Cart",
    override val successButtonBackText: String = "Continue with Stories",
    override val successMessage: String = "Added to your Cart successfully",
    override val checkoutButtonText: String = "Go to Checkout",
    override val totalText: String = "Total",
    val maxVariantCount: Int = 4
) : StorylyLayer() {
    // Picked from the first image source that is set: color, gradient, local path, then URL
    val sourceType: LayerSourceType =
        if (backgroundColor != null) LayerSourceType.Color
        else if (gradientColors != null) LayerSourceType.Gradient
        else if (imagePath != null) LayerSourceType.ImagePath
        else LayerSourceType.ImageUrl

    /**
     * Uses only the item's layerId; no field of this layer, such as the URL, sizing or product
     * data, goes into the component.
     */
    override fun toComponent(layer: StorylyLayerItem): StoryComponent {
        return StoryComponent(
            layer.layerId,
            StoryComponentType.Image
        )
    }
}
