/*
 * Header content with optional texts and density images for small and large screens, handled by
 * the plugin-generated serializer.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name replaces the default name, and each property-level SerialName maps a
 * mobile_ or web_ input key onto the property name.
 */
@Serializable
@SerialName("com.lanbedor.shared.api.fentezo.models.ApiHeader")
data class ApiHeader(
    val title: String?,
    val subtitle: String?,
    val description: String?,
    @SerialName("mobile_backgrounds") val background: ApiDensityImage?,
    @SerialName("mobile_animations") val animation: ApiDensityImage?,
    @SerialName("mobile_placeholders") val placeholder: ApiDensityImage?,
    @SerialName("web_backgrounds") val largeBackground: ApiDensityImage?,
    @SerialName("web_animations") val largeAnimation: ApiDensityImage?,
)
