/*
 * Holds app settings: version status, language, and three-letter country and currency codes, all
 * nullable.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiSettings(
    @SerializedName("app_version_status") val appVersionStatus: String?,
    @SerializedName("lang") val lang: String?,
    @SerializedName("country_code3") val countryCode3: String?,
    @SerializedName("currency_code3") val currencyCode3: String?
) {
    /**
     * Known values of appVersionStatus; the field is a plain String, so callers compare it against
     * these constants.
     */
    companion object {
        const val STATUS_DEPRECATED = "deprecated"
        const val STATUS_BLOCKED = "blocked"
    }
}
