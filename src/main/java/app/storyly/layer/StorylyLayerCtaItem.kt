/*
 * Holds a call-to-action button layer with its colours, paired product and sheet texts. Each field
 * has a default, and the texts override BaseLayer's nullable ones. The link lives in the var
 * actionUrl, and url reads and writes that same field.
 */
package app.storyly.layer

import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryComponentType
import kotlinx.serialization.Serializable

/** A call-to-action button layer; its link is [actionUrl] (also read as [url]). */
@Serializable
internal data class StorylyLayerCtaItem(
    val buttonText: String = "",
    val textColor: Color2? = null,
    val iconColor: Color2? = null,
    val color: Color2? = null,
    var text: String = "",
    val isBoldText: Boolean = false,
    val isItalicText: Boolean = false,
    val pairedProduct: ProductData? = null,
    val isBoldPriceText: Boolean = false,
    val isItalicPriceText: Boolean = false,
    override val purchaseButtonText: String = "Add to Cart",
    override val successButtonCartText: String = "Go to Cart",
    override val successButtonBackText: String = "Continue with Stories",
    override val successMessage: String = "Added to your Cart successfully",
    override val checkoutButtonText: String = "Go to Checkout",
    override val totalText: String = "Total",
    var actionUrl: String? = null,
) : BaseLayer() {
    /**
     * The listener gets only the layer id and the ButtonAction type, the same type the video
     * button layer reports.
     */
    override fun toComponent(layer: StorylyLayerItem): StoryComponent = StoryComponent(layer.layerId, StoryComponentType.ButtonAction)

    /** The link the button opens. */
    var url: String?
        get() = actionUrl
        set(value) { actionUrl = value }
}
