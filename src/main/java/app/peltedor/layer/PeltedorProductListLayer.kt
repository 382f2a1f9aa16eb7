package app.peltedor.layer

import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryComponentType
import kotlinx.serialization.Serializable

/**
 * When a field is missing from the serialized input, its default applies, so an absent
 * purchaseButtonText becomes "Add to Cart".
 */
@Serializable
data class PeltedorProductListLayer(
    val bgColor: Color? = null,
    val borderColor: Color? = null,
    val textColor: Color? = null,
    val buttonBgColor: Color? = null,
    val oldPriceColor: Color? = null,
    val catalogButtonText: String = "",
    val isProductTitleVisible: Boolean = true,
    val staticProducts: List<ProductData>? = null,

    private val productData: ProductData? = null,

    // Product card
    private val isProductSalesPriceVisible: Boolean = true,
    private val isProductPriceVisible: Boolean = true,

    // Display attributes
    private val purchaseButtonText: String = "Add to Cart",

    // Success Page Properties
    private val successButtonCartText: String = "Go to Cart",
    private val successButtonBackText: String = "Continue with Stories",
    private val successMessage: String = "Added to your Cart successfully",

    // Checkout button text
    private val checkoutButtonText: String = "Go to Checkout",
    private val totalText: String = "Total",

    private val maxVariantCount: Int = 4
) : BaseLayer() {

    // Variant product; kept out of equals, hashCode and toString
    var variantList: MutableList<String>? = null
    var selectedVariantId: String? = null

    /**
     * These constructor properties stay private because a public val would generate JVM getters
     * with the same signatures as these overrides and fail to compile.
     */
    override fun getProductData(): ProductData? = this.productData

    override fun getPurchaseButtonText(): String = this.purchaseButtonText

    override fun getSuccessButtonBackText(): String = this.successButtonBackText

    override fun getSuccessButtonCartText(): String = this.successButtonCartText

    override fun getSuccessMessage(): String = this.successMessage

    override fun getTotalText(): String = this.totalText

    override fun isProductPriceVisible(): Boolean = this.isProductPriceVisible

    override fun isProductSalesPriceVisible(): Boolean = this.isProductSalesPriceVisible

    override fun getCheckoutButtonText(): String = this.checkoutButtonText

    /**
     * Only the id of the given layer item and a fixed ProductCatalog type are used. No colors,
     * texts or products from this layer go into the component.
     */
    override fun toComponent(layer: PeltedorLayerItem): StoryComponent {
        return StoryComponent(
            id = layer.layerId,
            type = StoryComponentType.ProductCatalog
        )
    }

}
