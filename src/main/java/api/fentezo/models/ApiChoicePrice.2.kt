package api.fentezo.models

import api.models.ApiAmount
import kotlinx.serialization.Serializable

/**
 * Each currency amount may be null, and so may isSelected.
 */
@Serializable
data class ApiChoicePrice (
    val eur: ApiAmount?,
    val gbp: ApiAmount?,
    val usd: ApiAmount?,
    val isSelected: Boolean?
)
