/*
 * Holds three optional price strings keyed eur, usd and gbp.
 */
package api.fentezo.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiPrices(
    val eur: String?,
    val usd: String?,
    val gbp: String?,
)
