/*
 * Gson model for a page section with a display type string, optional texts, color and call to
 * action.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiDeprecatedSection(
    @SerializedName("display_type") val displayType: String,
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: List<ApiDeprecatedTextBlock>?,
    @SerializedName("description") val description: List<ApiDeprecatedTextBlock>?,
    @SerializedName("background_color") val backgroundColor: ApiDeprecatedColor?,
    @SerializedName("tile_slugs") val tileSlugs: List<String>,
    @SerializedName("cta") val button: ApiDeprecatedCallToAction?
)
