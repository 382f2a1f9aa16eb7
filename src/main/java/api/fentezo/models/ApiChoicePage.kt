/*
 * Carries a choice page: an optional title, a required item list, optional tracking, and a type
 * read from the "choice_type" key.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanbedor.shared.api.fentezo.models.ApiChoicePage")
data class ApiChoicePage(
    val title: String?,
    val items: List<ApiChoiceItem>,
    val tracking: ApiTrackingPage?,
    @SerialName("choice_type")
    val type: String?
)
