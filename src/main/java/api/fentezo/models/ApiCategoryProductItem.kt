package api.fentezo.models

import kotlinx.serialization.Serializable

/**
 * Keys match property names as written, in camelCase such as isOutOfStock, with no SerialName
 * mapping.
 */
@Serializable
internal data class ApiCategoryProductItem(
    val title: String?,
    val description: String?,
    val image: ApiImage?,
    val price: ApiPrices?,
    val strikedPrice: ApiPrices?,
    val navigation: ApiDestination?,
    val label: ApiLabel?,
    val alerts: List<ApiAlert>?,
    val isOutOfStock: Boolean?,
)
