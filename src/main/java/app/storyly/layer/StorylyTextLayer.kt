/*
 * StorylyTextLayer is the serializable text layer, with short JSON keys mapped to readable
 * properties through SerialName. Fields absent from the input take the defaults shown, so only
 * text, lineHeight and fontSize are required. Its only behaviour is building a Text-typed
 * StoryComponent.
 */
package app.storyly.layer

import app.story.serialization.TextBackgroundType
import app.story.serialization.StorylyTextStyle as TextStyle
import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryComponentType
import font2.STRFont as StrFont
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StorylyTextLayer(
    @SerialName("tx") var text: String,
    @SerialName("ln") val lineHeight: Float,
    @SerialName("f_s") val fontSize: Float,
    @SerialName("ln_c") val lineCount: Int? = null,
    @SerialName("t_clr") val textColor: Color2 = Color2(-1),
    @SerialName("t_h_a") val textHorizontalAlignment: Int = 0,
    @SerialName("tbt") val textBackgroundType: TextBackgroundType? = null,
    @SerialName("t_v_a") val textVerticalAlignment: Int = 0,
    @SerialName("t_sclr") val textSpanColor: Color2 = Color2(0),
    @SerialName("f_n") val textFontName: String? = null,
    @SerialName("fo") val font: StrFont? = null,
    @SerialName("t_s") val textStyle: TextStyle? = null
) : StorylyTextLayerItem() {

    /**
     * The component id comes from the passed wrapping item's layerId, because this class holds no
     * id of its own.
     */
    override fun createComponent(storylyLayerItem: StorylyLayerItem): StoryComponent =
        StoryComponent(storylyLayerItem.layerId, StoryComponentType.Text)
}
