/*
 * Serializable request body with one field, the currency code, sent under the JSON key
 * currency_code3.
 */
package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanbedor.shared.api.settings.models.UpdateCurrencyRequest")
data class UpdateCurrencyRequest(
    @SerialName("currency_code3") val currencyCode3: String
)
