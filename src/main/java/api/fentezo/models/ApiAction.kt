/*
 * Plain serializable record holding a required title plus an optional subtitle and optional entry
 * list.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanbedor.shared.api.fentezo.models.ApiAction")
data class ApiAction(
    val title: String,
    val subtitle: String?,
    val entries: List<ApiEntry>?,
)
