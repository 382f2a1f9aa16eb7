package app.storyly.layer

import kotlinx.serialization.Serializable

/** An emoji slider/reaction layer with its button styling. */
@Serializable
internal data class ImageLayerItem(
    val emojiCodes: List<String> = emptyList(),
    val buttonText: String = "",
    val buttonTextSize: Float = 0f,
    val buttonCornerRadius: Float = 0f,
    val buttonColor: Color2? = null,
    val textColor: Color2? = null,
    val bgColor: Color2? = null,
    val buttonBorderColor: Color2? = null,
    val buttonHorizontalGravity: Int = 0,
) : BaseLayer() {
}
