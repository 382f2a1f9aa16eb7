/*
 * Declares the serializable settings of a product list layer: colors, texts, visibility flags and
 * a variant limit, each with a default. Variant selection is held in mutable body properties
 * outside the constructor. Conversion to a story component keeps only the layer id and the catalog
 * type.
 */
package app.storyly.layer

import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryComponentType
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, a field missing from the input takes its constructor default here,
 * so an empty object decodes with null colors and the default texts.
 */
@Serializable
data class StorylyProductListLayer(
    val bgColor: Color? = null,
    val borderColor: Color? = null,
    val textColor: Color? = null,
    val buttonBgColor: Color? = null,
    val oldPriceColor: Color? = null,
    val catalogButtonText: String = "",
    val isProductTitleVisible: Boolean = true,
    val staticProducts: List<ProductData>? = null,

    override val productData: ProductData? = null,

    // Product card
    override val isProductSalesPriceVisible: Boolean = true,
    override val isProductPriceVisible: Boolean = true,

    // Display attributes
    override val purchaseButtonText: String = "Add to Cart",

    // Success Page Properties
    override val successButtonCartText: String = "Go to Cart",
    override val successButtonBackText: String = "Continue with Stories",
    override val successMessage: String = "Added to your Cart successfully",

    // Checkout button text
    override val checkoutButtonText: String = "Go to Checkout",
    override val totalText: String = "Total",

    val maxVariantCount: Int = 4
) : BaseLayer() {

    // Variant product; kept out of equals, hashCode and toString
    var variantList: MutableList<String>? = null
    /**
     * copy() builds a new instance from the constructor, so both variant properties start as null
     * on the copy.
     */
    var selectedVariantId: String? = null

    /**
     * The result carries only the item's layerId and ProductCatalog type; none of this layer's
     * colors or texts are passed on.
     */
    override fun toComponent(layer: StorylyLayerItem): StoryComponent {
        return StoryComponent(
            id = layer.layerId,
            type = StoryComponentType.ProductCatalog
        )
    }

}
