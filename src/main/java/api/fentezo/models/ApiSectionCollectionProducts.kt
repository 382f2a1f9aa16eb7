package api.fentezo.models

import kotlinx.serialization.Serializable

/**
 * Keys are the property names as written, so renaming either property changes the expected JSON.
 */
@Serializable
internal data class ApiSectionCollectionProducts(
    val description: String?,
    val items: List<ApiCollectionProductItem>?,
)
