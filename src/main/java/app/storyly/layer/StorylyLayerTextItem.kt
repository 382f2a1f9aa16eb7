package app.storyly.layer

import kotlinx.serialization.Serializable

/** StorylyLayerTextItem */
@Serializable
internal data class StorylyLayerTextItem(
    var text: String = "",
    val link: String? = null,
    val textColor: Color2? = null,
    val backgroundColor: Color2? = null,
) : BaseLayer() {
}
