package app.peltedor.layer

import kotlinx.serialization.Serializable

/** Base of the text layers. */
@Serializable
abstract class PeltedorTextLayerItem : BaseLayer()
