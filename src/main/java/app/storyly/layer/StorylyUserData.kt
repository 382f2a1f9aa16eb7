package app.peltedor.layer

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class PeltedorUserData(
    val abSets: Map<String, @Contextual Any>? = null
)
