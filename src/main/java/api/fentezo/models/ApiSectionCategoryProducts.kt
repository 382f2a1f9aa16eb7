package api.fentezo.models

import kotlinx.serialization.Serializable

/**
 * There are no defaults, so both keys must be present, even when their values are null.
 */
@Serializable
data class ApiSectionCategoryProducts(
    val description: String?,
    val items: List<ApiCategoryProductItem>?
)
