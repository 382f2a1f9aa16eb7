package api.fentezo.models

import kotlinx.serialization.Serializable

/**
 * No SerialName here, so the key is read as camel-case "onClick", unlike the snake_case keys
 * elsewhere.
 */
@Serializable
internal data class ApiBanner(
    val color: ApiAdaptativeColor?,
    val text: ApiText?,
    val onClick: ApiDestination?,
)
