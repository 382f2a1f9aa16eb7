/*
 * Holds a catalog entry's optional title, image and navigation destination, encoded through
 * ApiCatalogItemSerializer.
 */
package api.fentezo.models

import kotlinx.serialization.Serializable

@Serializable(with = ApiCatalogItemSerializer::class)
data class ApiCatalogItem(
    val title: String?,
    val image: ApiImage?,
    val navigation: ApiDestination?
)
