/*
 * Priced entry with text, three price variants, destination, images and extra info, all nullable,
 * using a custom serializer.
 */
package api.fentezo.models

import kotlinx.serialization.Serializable

@Serializable(with = EntrySerializer::class)
data class ApiEntry(
    val text: String?,
    val price: ApiPrices?,
    val fullPrice: ApiPrices?,
    val discount: ApiPrices?,
    val apiDestination: ApiDestination?,
    val images: ApiImage?,
    val custoInfo: CustoInfo?
)
