/*
 * Serializable settings model with a nullable app version status, a language, and country and
 * currency codes under snake_case JSON keys.
 */
package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanbedor.shared.api.settings.models.ApiSettings")
data class ApiSettings(
    @SerialName("app_version_status") val appVersionStatus: String?,
    val lang: String,
    @SerialName("country_code3") val countryCode3: String,
    @SerialName("currency_code3") val currencyCode3: String
)
