/*
 * Gson model for one page's presentation entry: a single condition, a list of conditions and a
 * presentation definition key, all nullable.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class KustomPagePresentationDefinition(
    @SerializedName("condition")
    val condition: KustomCondition?,
    @SerializedName("conditions")
    val conditions: List<KustomCondition>?,
    @SerializedName("presentation_definition_key")
    val presentationDefinitionKey: String?
)
