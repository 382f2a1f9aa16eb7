/*
 * Encodes and decodes ApiEntry by hand with kotlinx.serialization as seven nullable elements
 * addressed by index. The descriptor sets the name-to-index order, and childSerializers,
 * deserialize and serialize all repeat it, so all four must change together. Decoding fills one
 * local per element and then builds ApiEntry positionally. Encoding hands every property to the
 * encoder in the same index order. The file-level Suppress and OptIn allow use of the library's
 * internal GeneratedSerializer API.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package api.fentezo.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object EntrySerializer : GeneratedSerializer<ApiEntry> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanbedor.shared.api.fentezo.models.ApiEntry", EntrySerializer, 7).also { it.addElement("text", false)
        it.addElement("price", false)
        it.addElement("full_price", false)
        it.addElement("discount", false)
        it.addElement("navigation", false)
        it.addElement("image", false)
        // The serial name is custo_info. Decoding stores it in the local customerInfo, and
        // encoding reads it from the custoInfo property.
        it.addElement("custo_info", false) }

    /**
     * Array positions must match the descriptor indices, because formats look up an element's
     * serializer by its index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        ApiPricesSerializer.nullable,
        ApiPricesSerializer.nullable,
        ApiPricesSerializer.nullable,
        ApiDestination.serializer().nullable,
        ApiImageSerializer.nullable,
        CustoInfoSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): ApiEntry {
        // Every local starts null, so any element missing from the input is null in the resulting
        // entry.
        var text: String? = null;var price: ApiPrices? = null;var fullPrice: ApiPrices? = null;var discount: ApiPrices? = null;var apiDestination: ApiDestination? = null;var images: ApiImage? = null;var customerInfo: CustoInfo? = null
        
        val composite = decoder.beginStructure(descriptor)
        
        var shouldContinue = true
        
        while (shouldContinue) {
            // Indices arrive in input order, not 0 to 6. For input holding only price and then
            // text, this returns 1, then 0, then -1, and the result has those two fields set and
            // the other five null.
            when (val idx = composite.decodeElementIndex(descriptor)) {
                -1 -> shouldContinue = false
                0 -> text = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), text)
                1 -> price = composite.decodeNullableSerializableElement(descriptor, 1, ApiPricesSerializer, price)
                2 -> fullPrice = composite.decodeNullableSerializableElement(descriptor, 2, ApiPricesSerializer, fullPrice)
                3 -> discount = composite.decodeNullableSerializableElement(descriptor, 3, ApiPricesSerializer, discount)
                // The destination uses the serializer generated for ApiDestination, while the
                // other elements use custom object serializers.
                4 -> apiDestination = composite.decodeNullableSerializableElement(descriptor, 4, ApiDestination.serializer(), apiDestination)
                5 -> images = composite.decodeNullableSerializableElement(descriptor, 5, ApiImageSerializer, images)
                6 -> customerInfo = composite.decodeNullableSerializableElement(descriptor, 6, CustoInfoSerializer, customerInfo)
                else -> throw UnknownFieldException(idx)
            }
        }
        
        composite.endStructure(descriptor)
        
        // The arguments are positional, so this order must match ApiEntry's parameters. price,
        // fullPrice and discount share a type, so a swap among them would still compile and
        // silently exchange values.
        return ApiEntry(text, price, fullPrice, discount, apiDestination, images, customerInfo)
    }

    override fun serialize(encoder: Encoder, value: ApiEntry) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.text)
        composite.encodeNullableSerializableElement(descriptor, 1, ApiPricesSerializer, value.price)
        composite.encodeNullableSerializableElement(descriptor, 2, ApiPricesSerializer, value.fullPrice)
        composite.encodeNullableSerializableElement(descriptor, 3, ApiPricesSerializer, value.discount)
        composite.encodeNullableSerializableElement(descriptor, 4, ApiDestination.serializer(), value.apiDestination)
        composite.encodeNullableSerializableElement(descriptor, 5, ApiImageSerializer, value.images)
        composite.encodeNullableSerializableElement(descriptor, 6, CustoInfoSerializer, value.custoInfo)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
