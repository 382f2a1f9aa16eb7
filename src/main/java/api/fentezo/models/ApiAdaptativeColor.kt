/*
 * Pairs two optional strings, light and dark, with plugin-generated serialization.
 */
package api.fentezo.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiAdaptativeColor(
    val light: String?,
    val dark: String?
)
