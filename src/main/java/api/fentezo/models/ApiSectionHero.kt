package api.fentezo.models

import kotlinx.serialization.Serializable

/**
 * Keys match the property names, and a null button or image is accepted.
 */
@Serializable
internal data class ApiSectionHero(
    val title: String?,
    val subtitle: String?,
    val image: Image?,
    val button: ApiButton?,
)
