/*
 * Holds a label's icon, text and color, each a nullable string.
 */
package api.fentezo.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiLabel(
    val icon: String?,
    val text: String?,
    val color: String?,
)
