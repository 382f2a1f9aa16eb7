/*
 * Serializable request with a language and a country code; the country code is written under the
 * JSON key country_code3.
 */
package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanbedor.shared.api.settings.models.SettingRequest")
data class SettingRequest(
    val lang: String,
    @SerialName("country_code3") val countryCode3: String
)
