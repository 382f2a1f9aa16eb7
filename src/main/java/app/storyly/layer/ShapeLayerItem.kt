package app.storyly.layer

import kotlinx.serialization.Serializable

/** A question/text input layer. */
@Serializable
internal data class ShapeLayerItem(
    val theme: String = "Light",
    val borderRadius: Float = 0f,
    val title: String = "",
    val hasTitle: Boolean = false,
    val inputPlaceholder: String = "",
    val isTitleBold: Boolean = false,
    val isTitleItalic: Boolean = false,
    val titleColor: Color2? = null,
    val titleBackgroundColor: Color2? = null,
    val inputTextColor: Color2? = null,
    val inputBackgroundColor: Color2? = null,
    val inputBorderColor: Color2? = null,
    val placeholderTextColor: Color2? = null,
    val buttonTextColor: Color2? = null,
    val buttonBackgroundColor: Color2? = null,
    val backgroundColor: Color2? = null,
    val borderColor: Color2? = null,
    val customData: String? = null,
    val sdkScale: Float = 0f,
    val maxLength: Int = 0,
    val inputFontSize: Float = 0f,
) : BaseLayer() {
}
