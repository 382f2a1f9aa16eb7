/*
 * Data model for a button with text, a destination and tracking properties.
 */
package api.fentezo.models

import kotlinx.serialization.Serializable

/**
 * ApiTrackingButtonSerializer, not a generated serializer, maps this class to and from JSON;
 * trackingProperties defaults to an empty map.
 */
@Serializable(with = ApiTrackingButtonSerializer::class)
data class ApiTrackingButton(
    val text: String?,
    val navigation: ApiDestination?,
    val trackingProperties: Map<String, String> = emptyMap()
)
