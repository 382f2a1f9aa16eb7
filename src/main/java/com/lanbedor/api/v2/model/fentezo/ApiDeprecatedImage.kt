/*
 * Gson model holding a light and an optional dark density image set. getUrl picks one URL from
 * them by theme and by the global device capability.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import rm.Capability
import u3.Capabilities

@Keep
class ApiDeprecatedImage(
    @SerializedName("light") val lightImage: ApiDeprecatedProductPageDensityImage,
    @SerializedName("dark") val darkImage: ApiDeprecatedProductPageDensityImage?
) {
    fun getUrl(isDarkMode: Boolean = false): String? {
        // In dark mode without a dark set, this falls back to the light set.
        val productPageDensityImage = if (isDarkMode && darkImage != null) darkImage else lightImage
        // There is no else branch, so these three cases cover every Capability. For example, dark
        // mode with no dark set on a MEDIUM device returns the light mediumDensityUrl, which can
        // still be null.
        return when (Capabilities.capabilities) {
            Capability.LOW -> productPageDensityImage.lowDensityUrl
            Capability.MEDIUM -> productPageDensityImage.mediumDensityUrl
            Capability.HIGH -> productPageDensityImage.highDensityUrl
        }
    }
}
