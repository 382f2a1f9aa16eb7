/*
 * Describes a serializable countdown layer with a title, a theme name, an end value, optional
 * notification and link fields, and optional colors. It turns a layer item into a Countdown story
 * component keyed by that item's layerId, and derives fallback colors from theme, where only the
 * exact string "Dark" selects the dark variants.
 */
package app.storyly.layer

import app.story.serialization.ThemeColor
import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryComponentType
import kotlinx.serialization.Serializable

@Serializable
internal data class CountdownLayer(
    val title: String,
    val theme: String,
    val end: Long,
    val notificationEnd: Long? = 0L,
    val notificationMessage: String? = null,
    val outlink: String? = null,
    val sdkScale: Float = 0.0F,
    val hasTitle: Boolean = true,
    val countDownTextFontColor: Color2? = null,
    val backgroundColor: Color2? = null,
    val textColor: Color2? = null,
    val toastBackgroundColor: Color2? = null,
    val countDownBorderColor: Color2? = null,
    val isBold: Boolean = true,
    val isItalic: Boolean = false,
) : BaseLayer() {

    override fun createComponent(layerItem: StorylyLayerItem): StoryComponent {
        return StoryComponent(layerItem.layerId, StoryComponentType.Countdown)
    }

    /**
     * Reads only theme, never backgroundColor; any theme other than exactly "Dark", including
     * "dark", yields Color2(-1).
     */
    internal fun getDefaultBackgroundColor(): Color2 {
        return if (theme == "Dark") {
            ThemeColor.COLOR_141414.toColor()
        } else {
            Color2(
                -1
            )
        }
    }

    internal fun countDownTextFontColorOrDefault(): Color2 {
        // A set countDownTextFontColor always wins; the theme decides only when it is null,
        // inverting the background choice.
        return countDownTextFontColor ?: if (theme == "Dark") {
            Color2(
                -1
            )
        } else {
            ThemeColor.COLOR_262626.toColor()
        }
    }

    override fun toString(): String {
        return "StorylyCountDownLayer(title=$title, theme=$theme, end=$end, notificationEnd=$notificationEnd, notificationMessage=$notificationMessage, outlink=$outlink, sdkScale=$sdkScale, hasTitle=$hasTitle, countDownTextFontColor=$countDownTextFontColor, backgroundColor=$backgroundColor, textColor=$textColor, toastBackgroundColor=$toastBackgroundColor, countDownBorderColor=$countDownBorderColor, isBold=$isBold, isItalic=$isItalic)"
    }
}
