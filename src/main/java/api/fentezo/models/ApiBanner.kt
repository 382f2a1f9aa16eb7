package api.fentezo.models

import kotlinx.serialization.Serializable

/**
 * ApiBannerSerializer reads it, onClick under the snake_case key "on_click" like the keys
 * elsewhere.
 */
@Serializable(with = ApiBannerSerializer::class)
data class ApiBanner(
    val color: ApiAdaptativeColor?,
    val text: ApiText?,
    val onClick: ApiDestination?,
)
