/*
 * Gson model of a configurable option, whose option_choices entries are read as KustomOptionChoice
 * objects.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Choices can come as bare strings in optionValues or as labelled KustomOptionChoice entries;
 * onlyGlobal is a Boolean?, so it has three states: true, false and absent.
 */
@Keep
data class KustomOptionDefinition (
    @SerializedName("key") val key: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("option_tag") val optionTag: String?,
    @SerializedName("option_values") val optionValues: List<String>?,
    @SerializedName("option_choices") val optionChoices: List<KustomOptionChoice>?,
    @SerializedName("only_global") val onlyGlobal: Boolean?,
    @SerializedName("option_title") val optionTitle: List<KustomContentTextPlaceholder>?,
    @SerializedName("icon_asset_key") val iconAssetKey: String?
)
