/*
 * Gson model for one tile, keyed by slug. It has up to four optional text block lists, plus color,
 * link, call to action, label, metadata and action.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiDeprecatedTile(
    @SerializedName("slug") val slug: String,
    @SerializedName("background_color") val backgroundColor: ApiDeprecatedColor?,
    @SerializedName("text_block_1") val textBlock1: List<ApiDeprecatedTextBlock>?,
    @SerializedName("text_block_2") val textBlock2: List<ApiDeprecatedTextBlock>?,
    @SerializedName("text_block_3") val textBlock3: List<ApiDeprecatedTextBlock>?,
    @SerializedName("text_block_4") val textBlock4: List<ApiDeprecatedTextBlock>?,
    @SerializedName("images") val images: List<DeprecatedImage>,
    @SerializedName("navigation_link") val apiDestination: ApiDeprecatedDestination?,
    @SerializedName("cta") val button: ApiDeprecatedCallToAction?,
    @SerializedName("label") val label: ApiDeprecatedLabel?,
    @SerializedName("metadata_tmp") val metadata: MetaData?,
    @SerializedName("action") val action: ApiDeprecatedAction?,
    @SerializedName("alerts") val alerts: List<ApiDeprecatedAlert>
)
