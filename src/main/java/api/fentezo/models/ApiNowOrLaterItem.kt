/*
 * Data model for one "now" or "later" choice shown on a page.
 */
package api.fentezo.models

import kotlinx.serialization.Serializable

/**
 * Both nowItem and laterItem of ApiNowOrLaterPage use this shape.
 */
@Serializable
data class ApiNowOrLaterItem(
    val title: String?,
    val image: ApiImage?,
    val navigation: ApiDestination?,
    val subtitle: String?,
    val label: ApiLabel?
)
