/*
 * Holds a button layer shown over a video with its size, colours, paired product and sheet texts.
 * Each field has a default, and the texts override BaseLayer's nullable ones. The link is the var
 * actionUrl; videoUrl is a read-only view of it, so a change to actionUrl shows there at once.
 */
package app.storyly.layer

import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryComponentType
import kotlinx.serialization.Serializable

/** A button layer shown over a video; its link is [actionUrl] (also read as [videoUrl]). */
@Serializable
internal data class StorylyLayerVideoItem(
    val buttonText: String = "",
    val buttonCornerRadius: Float = 0f,
    val textColor: Color2? = null,
    val buttonTextSize: Float = 0f,
    val backgroundColor: Color2? = null,
    val borderColor: Color2? = null,
    val buttonHeight: Float = 0f,
    val buttonWidth: Float = 0f,
    val buttonHorizontalGravity: Int = 0,
    val isBoldPriceText: Boolean = false,
    val isItalicPriceText: Boolean = false,
    val pairedProduct: ProductData? = null,
    val isBoldText: Boolean = false,
    val isItalicText: Boolean = false,
    override val purchaseButtonText: String = "Add to Cart",
    override val successButtonCartText: String = "Go to Cart",
    override val successButtonBackText: String = "Continue with Stories",
    override val successMessage: String = "Added to your Cart successfully",
    override val checkoutButtonText: String = "Go to Checkout",
    override val totalText: String = "Total",
    var actionUrl: String? = null,
) : BaseLayer() {
    /**
     * Reported as ButtonAction, the same type as the call-to-action layer, so the listener tells
     * the two apart only by layer id.
     */
    override fun toComponent(layer: StorylyLayerItem): StoryComponent = StoryComponent(layer.layerId, StoryComponentType.ButtonAction)

    /** The link the button opens. */
    val videoUrl: String? get() = actionUrl
}
