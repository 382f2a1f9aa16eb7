/*
 * Holds a two-option poll layer with its texts, vote counts, colours and the viewer's choice.
 * selectedOption and hasSelected are vars, set as the viewer votes. toComponent hands the app a
 * poll component carrying the current choice.
 */
package app.storyly.layer

import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryPollComponent
import kotlinx.serialization.Serializable

/** A two-option poll layer with its vote counts and the viewer's choice. */
@Serializable
internal data class TwoOptionLayerItem(
    val leftVoteCount: Int = 0,
    val rightVoteCount: Int = 0,
    val leftOptionText: String = "",
    val rightOptionText: String = "",
    val pollText: String = "",
    val sdkScale: Float = 0f,
    val theme: String = "Light",
    var selectedOption: Int? = null,
    var hasSelected: Boolean = false,
    val pollTextColor: Color2? = null,
    val pollBackgroundColor: Color2? = null,
    val leftOptionTextColor: Color2? = null,
    val rightOptionTextColor: Color2? = null,
    val leftOptionBackgroundColor: Color2? = null,
    val rightOptionBackgroundColor: Color2? = null,
    val leftOptionBorderColor: Color2? = null,
    val rightOptionBorderColor: Color2? = null,
    val percentageTextColor: Color2? = null,
    val percentageBarColor: Color2? = null,
    val isPollTextBold: Boolean = false,
    val isPollTextItalic: Boolean = false,
    val isOptionTextBold: Boolean = false,
    val isOptionTextItalic: Boolean = false,
    val isResultVisible: Boolean = false,
    val customData: String? = null,
) : BaseLayer() {
    /**
     * Only the layer id and the current selectedOption reach the listener; the vote counts and
     * texts do not. The choice is null until one is set.
     */
    override fun toComponent(layer: StorylyLayerItem): StoryComponent = StoryPollComponent(layer.layerId, selectedOption)
}
