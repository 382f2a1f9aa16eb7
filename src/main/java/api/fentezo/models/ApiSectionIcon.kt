/*
 * Holds a section's nullable title, subtitle and icon items for kotlinx serialization.
 */
package api.fentezo.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiSectionIcon(
    val title: String?,
    val subtitle: String?,
    val items: List<ApiSectionIconItem>?
)
