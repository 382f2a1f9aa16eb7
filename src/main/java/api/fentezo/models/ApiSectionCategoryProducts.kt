package api.fentezo.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * ApiSectionCategoryProductsSerializer reads the keys app_description and items; a missing key
 * leaves its property null.
 */
@Serializable(with = ApiSectionCategoryProductsSerializer::class)
data class ApiSectionCategoryProducts(
    val description: String?,
    val items: List<ApiCategoryProductItem>?
) {
    companion object {
        /**
         * Element serializers by descriptor index: description (0) and the items list (1).
         */
        @Suppress("UNCHECKED_CAST")
        fun serializers(): Array<KSerializer<Any>> =
            arrayOf(String.serializer() as KSerializer<Any>, ListSerializer(ApiCategoryProductItemSerializer) as KSerializer<Any>)
    }
}
