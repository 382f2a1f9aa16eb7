/*
 * Maps ApiCategoryProductItem to and from a nine-element structure whose slots 0 to 8 are title,
 * app_description, image, price, striked_price, navigation, label, alerts and is_out_of_stock. The
 * descriptor fixes these indices, and deserialize and serialize repeat the same index-to-property
 * mapping, so changing one place without the others breaks round trips. Decoding fills locals in
 * whatever order the decoder reports indices, records each index in a bitmask, and rejects input
 * missing any element even though every property is nullable. Encoding hands all nine values to
 * the encoder in index order, nulls included.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package api.fentezo.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

/**
 * Hand-written serializer for ApiCategoryProductItem under the ApiCategoryProductItem serial name;
 * the opt-ins cover the internal KClass.serializer() and throwMissingFieldException calls.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ApiCategoryProductItemSerializer: KSerializer<ApiCategoryProductItem> {

    /**
     * Only slot 7 is read, for the alerts list; its cast to KSerializer<List<ApiAlert>> is
     * unchecked, hence the suppression above.
     */
    private val serializers = ApiCategoryProductItem.serializers

    /**
     * The element names here are the wire keys, so app_description and striked_price differ from
     * the Kotlin properties description and strikedPrice, and the serial name is what formats see
     * as the type name.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.lanbedor.shared.api.fentezo.models.ApiCategoryProductItem",
    ) {
        element("title", String::class.serializer().nullable.descriptor)
        element("app_description", String::class.serializer().nullable.descriptor)
        element("image", ApiImage::class.serializer().nullable.descriptor)
        element("price", ApiPrices::class.serializer().nullable.descriptor)
        element("striked_price", ApiPrices::class.serializer().nullable.descriptor)
        element("navigation", ApiDestination::class.serializer().nullable.descriptor)
        element("label", ApiLabel::class.serializer().nullable.descriptor)
        // Unlike the other slots, element 7 takes its serializer from
        // ApiCategoryProductItem.serializers rather than resolving it through a KClass; .nullable
        // lets the element carry an explicit null.
        element("alerts", (serializers[7] as KSerializer<List<ApiAlert>>).nullable.descriptor)
        element("is_out_of_stock", Boolean::class.serializer().nullable.descriptor)
    }

    /**
     * Every local starts at null and is passed back as the previous value, so if the decoder
     * reports a slot twice it is decoded again over the earlier result.
     */
    override fun deserialize(decoder: Decoder): ApiCategoryProductItem {
        return decoder.decodeStructure(descriptor) {
            var title : String? = null
            var description : String? = null
            var image : ApiImage? = null
            var price : ApiPrices? = null
            var strikedPrice : ApiPrices? = null
            var navigation : ApiDestination? = null
            var label : ApiLabel? = null
            var alert: List<ApiAlert>? = null
            var isOutOfStock : Boolean? = null
            // Bit i is set once element i has been decoded; nine elements fit in the low nine bits
            // of an Int.
            var seen = 0
            loop@ while (true) {
                // Indices arrive in input order, not descriptor order; any index other than 0 to 8
                // or DECODE_DONE ends decoding with UnknownFieldException.
                val index = decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> title = decodeSerializableElement(descriptor, 0, String::class.serializer().nullable, title)
                    1 -> description = decodeSerializableElement(descriptor, 1, String::class.serializer().nullable, description)
                    2 -> image = decodeSerializableElement(descriptor, 2, ApiImage::class.serializer().nullable, image)
                    3 -> price = decodeSerializableElement(descriptor, 3, ApiPrices::class.serializer().nullable, price)
                    4 -> strikedPrice = decodeSerializableElement(descriptor, 4, ApiPrices::class.serializer().nullable, strikedPrice)
                    5 -> navigation = decodeSerializableElement(descriptor, 5, ApiDestination::class.serializer().nullable, navigation)
                    6 -> label = decodeSerializableElement(descriptor, 6, ApiLabel::class.serializer().nullable, label)
                    7 -> alert = decodeSerializableElement(descriptor, 7, (serializers[7] as KSerializer<List<ApiAlert>>).nullable, alert)
                    8 -> isOutOfStock = decodeSerializableElement(descriptor, 8, Boolean::class.serializer().nullable, isOutOfStock)
                    else -> throw UnknownFieldException(index)
                }
                // Example: after title (index 0) and alerts (index 7), seen is 1 or 128 = 129,
                // binary 10000001.
                seen = seen or (1 shl index)
            }
            // All nine elements are required
            if ((seen and 0x1ff) != 0x1ff) {
                // 0x1ff is binary 111111111, one bit per element; if only is_out_of_stock (bit 8,
                // value 256) were absent, seen would be 0xff and the exception names the missing
                // fields from the descriptor.
                throwMissingFieldException(seen, 0x1ff, descriptor)
            }

            // The local alert feeds the alerts property, and description here is whatever arrived
            // under app_description.
            return@decodeStructure ApiCategoryProductItem(
                title = title,
                description = description,
                image = image,
                price = price,
                strikedPrice = strikedPrice,
                navigation = navigation,
                label = label,
                alerts = alert,
                isOutOfStock = isOutOfStock
            )
        }
    }

    /**
     * Writes the same indices with the same element serializers that deserialize reads, so encoded
     * output decodes back to an equal item; serializers are looked up again on every call.
     */
    override fun serialize(encoder: Encoder, value: ApiCategoryProductItem) {
        return encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, String::class.serializer().nullable, value.title)
            encodeNullableSerializableElement(descriptor, 1, String::class.serializer().nullable, value.description)
            encodeNullableSerializableElement(descriptor, 2, ApiImage::class.serializer().nullable, value.image)
            encodeNullableSerializableElement(descriptor, 3, ApiPrices::class.serializer().nullable, value.price)
            encodeNullableSerializableElement(descriptor, 4, ApiPrices::class.serializer().nullable,value.strikedPrice)
            encodeNullableSerializableElement(descriptor, 5, ApiDestination::class.serializer().nullable,value.navigation)
            encodeNullableSerializableElement(descriptor, 6, ApiLabel::class.serializer().nullable,value.label)
            encodeNullableSerializableElement(descriptor, 7, (serializers[7] as KSerializer<List<ApiAlert>>).nullable,value.alerts)
            encodeNullableSerializableElement(descriptor, 8, Boolean::class.serializer().nullable, value.isOutOfStock)
        }
    }
}
