/*
 * Hero section entry with title, subtitle, image and button, all nullable.
 */
package api.fentezo.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiSectionHero(
    val title: String?,
    val subtitle: String?,
    val image: ApiImage?,
    val button: ApiButton?,
)
