package app.peltedor.layer

import kotlinx.serialization.Serializable

/** PeltedorLayerTextItem */
@Serializable
internal data class PeltedorLayerTextItem(
    var text: String = "",
    val link: String? = null,
    val textColor: Color2? = null,
    val backgroundColor: Color2? = null,
) : BaseLayer() {
}
