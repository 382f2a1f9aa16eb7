package app.storyly.layer

import com.appsamurai.storyly.StoryComponent
import kotlinx.serialization.Serializable

/**
 * What a story layer shows (the part of a [StorylyLayerItem] that depends on its type). Layers
 * that sell a product override the product fields; the others have none.
 */
@Serializable
abstract class BaseLayer : StoryComponentFactory() {
    open val productData: ProductData? get() = null
    open val isProductSalesPriceVisible: Boolean get() = false
    open val isProductPriceVisible: Boolean get() = false
    open val purchaseButtonText: String? get() = null
    open val successButtonCartText: String? get() = null
    open val successButtonBackText: String? get() = null
    open val successMessage: String? get() = null
    open val checkoutButtonText: String? get() = null
    open val totalText: String? get() = null

    /** The element handed to the app's listener for this layer; null when the layer is not one. */
    open fun toComponent(layer: StorylyLayerItem): StoryComponent? = null

    override fun createComponent(layerItem: StorylyLayerItem): StoryComponent? = toComponent(layerItem)
}
