/*
 * Gson data class describing one condition as five nullable strings: value, type, option
 * definition key, variable and operator; equality compares all five.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KustomCondition (
    @SerializedName("value") val value: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("option_definition_key") val optionDefinitionKey: String?,
    @SerializedName("variable") val variable: String?,
    @SerializedName("operator") val operator: String?
)
