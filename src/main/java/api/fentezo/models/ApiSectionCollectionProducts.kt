package api.fentezo.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * ApiSectionCollectionProductsSerializer reads it, description under the key app_description.
 */
@Serializable(with = ApiSectionCollectionProductsSerializer::class)
data class ApiSectionCollectionProducts(
    val description: String?,
    val items: List<ApiCollectionProductItem>?,
) {
    companion object {
        /**
         * Element serializers by descriptor index; only the items list (1) needs one.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(ApiCollectionProductItem.serializer()))
    }
}
