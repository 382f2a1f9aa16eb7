/*
 * Custom kotlinx.serialization serializer for ApiSectionCollectionProducts that maps the
 * app_description key to the description property and items to a nullable list of
 * ApiCollectionProductItem. The list serializer is taken from index 1 of the companion's
 * serializers and cast, while the description uses the built-in String serializer. Decoding
 * records each key in a two-bit mask and rejects input that lacks either key. Encoding writes
 * description, then items, in descriptor index order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package api.fentezo.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * ApiSectionCollectionProducts serializer. Both fields are required, though their values may be null.
 */
@OptIn(InternalSerializationApi::class)
internal object ApiSectionCollectionProductsSerializer : GeneratedSerializer<ApiSectionCollectionProducts> {

    /**
     * Descriptor, simple 1 for 1 with ApiSectionCollectionProducts
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.lanbedor.shared.api.fentezo.models.ApiSectionCollectionProducts",
        ApiSectionCollectionProductsSerializer,
        2
    ).apply {
        // Index 0 is app_description and index 1 is items; deserialize and serialize use these
        // numbers, and parentSerializers[1] relies on the same order.
        addElement("app_description", false)
        addElement("items", false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val parentSerializers = ApiSectionCollectionProducts.Companion.serializers
        return arrayOf(
            String.serializer().nullable,
            (parentSerializers[1] as KSerializer<List<ApiCollectionProductItem>>).nullable
        )
    }

    override fun deserialize(decoder: Decoder): ApiSectionCollectionProducts {
        val composite = decoder.beginStructure(descriptor)
        val parentSerializers = ApiSectionCollectionProducts.Companion.serializers
        var busy = true
        // seen gets bit 1 for app_description and bit 2 for items; a key present with a null value
        // still sets its bit.
        var seen = 0
        var title: String? = null
        var items: List<ApiCollectionProductItem>? = null
        while (busy) {
            when (val i = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    busy = false
                }
                0 -> {
                    title = composite.decodeNullableSerializableElement(descriptor, i, String.serializer(), title)
                    seen = seen or 1
                }
                1 -> {
                    // i is always 1 in this branch, so parentSerializers[i] is the items list
                    // serializer, cast to the nullable type the call expects.
                    @Suppress("UNCHECKED_CAST")
                    items = composite.decodeNullableSerializableElement(
                        descriptor,
                        i,
                        parentSerializers[i] as KSerializer<List<ApiCollectionProductItem>?>,
                        items
                    )
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)
        // Every element must have been present in the input
        if (3 != (seen and 3)) {
            // Example: {"items": []} sets only bit 2, so seen and 3 is 2, and the call reports
            // app_description as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return ApiSectionCollectionProducts(title, items)
    }

    /**
     * Serialize default [ApiSectionCollectionProducts] JSON object
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ApiSectionCollectionProducts) {
        val composite = encoder.beginStructure(descriptor)
        val parentSerializers = ApiSectionCollectionProducts.Companion.serializers
        // Both elements are handed to the encoder even when null, in index order 0 and then 1.
        composite.encodeNullableSerializableElement(
            descriptor,
            0,
            String.serializer(),
            value.description
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            1,
            parentSerializers[1] as KSerializer<List<ApiCollectionProductItem>>,
            value.items
        )
        composite.endStructure(descriptor)
    }
}
