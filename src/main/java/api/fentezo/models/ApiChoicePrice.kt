/*
 * Carries a price in three currencies, each of which may be absent, plus a nullable selection flag
 * read from "is_selected".
 */
package api.fentezo.models

import com.lanbedor.api.v2.model.ApiAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanbedor.shared.api.fentezo.models.ApiChoicePrice")
data class ApiChoicePrice(
    val eur: ApiAmount?,
    val gbp: ApiAmount?,
    val usd: ApiAmount?,
    @SerialName("is_selected")
    val isSelected: Boolean?
)
