package app.storyly.layer

import kotlinx.serialization.Serializable

/** An emoji rating layer with the viewer's choice. */
@Serializable
internal data class PollLayerItem(
    val title: String = "",
    val theme: String = "Light",
    val emojiCode: String? = null,
    val optionCount: Int = 0,
    val sdkScale: Float = 0f,
    var selectedOption: Int? = null,
    var hasSelected: Boolean = false,
    val textColor: Color2? = null,
    val selectedColor: Color2? = null,
    val optionBackgroundColor: Color2? = null,
    val optionTextFontColor: Color2? = null,
    val optionBorderColor: Color2? = null,
    val questionTextFontColor: Color2? = null,
    val isQuestionTextBold: Boolean = false,
    val isQuestionTextItalic: Boolean = false,
    val isOptionTextBold: Boolean = false,
) : BaseLayer() {
}
