package api.fentezo.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * ApiCategoryProductItemSerializer reads it, under the snake_case keys app_description,
 * striked_price and is_out_of_stock.
 */
@Serializable(with = ApiCategoryProductItemSerializer::class)
data class ApiCategoryProductItem(
    val title: String?,
    val description: String?,
    val image: ApiImage?,
    val price: ApiPrices?,
    val strikedPrice: ApiPrices?,
    val navigation: ApiDestination?,
    val label: ApiLabel?,
    val alerts: List<ApiAlert>?,
    val isOutOfStock: Boolean?,
) {
    companion object {
        /**
         * Element serializers by descriptor index; only the alerts list (7) needs one.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, null, null, ListSerializer(ApiAlert.serializer()), null)
    }
}
