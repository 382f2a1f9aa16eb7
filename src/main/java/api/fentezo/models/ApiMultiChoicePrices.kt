/*
 * Groups a title, an optional list of choice prices and an optional custom amount read from the
 * "custom_amount" key.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanbedor.shared.api.fentezo.models.ApiMultiChoicePrices")
data class ApiMultiChoicePrices(
    val title: String?,
    val prices: List<ApiChoicePrice>?,
    @SerialName("custom_amount")
    val customAmount: ApiCustomAmount?
)
