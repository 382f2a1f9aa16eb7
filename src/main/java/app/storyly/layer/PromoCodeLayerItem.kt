/*
 * Holds a promo code layer's decoded settings, each with a default, and reports the layer to the
 * app as a PromoCode component.
 */
package app.storyly.layer

import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryComponentType
import kotlinx.serialization.Serializable

/** A promo code layer the viewer can copy. */
@Serializable
internal data class PromoCodeLayerItem(
    val promoCode: String = "",
    val theme: String = "Light",
    val optionCornerRadius: Float = 0f,
    val backgroundColor: Color2? = null,
    val textColor: Color2? = null,
    val tickColor: Color2? = null,
    val isCode2Copy: Boolean = false,
    val isBold: Boolean = false,
) : BaseLayer() {
    /**
     * The component carries only the layer id; the code itself stays in promoCode.
     */
    override fun toComponent(layer: StorylyLayerItem): StoryComponent = StoryComponent(layer.layerId, StoryComponentType.PromoCode)
}
