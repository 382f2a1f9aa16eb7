/*
 * Converts ApiStepItem to and from a three-element structure: slot 0 is the mobile_images key
 * feeding the image property, slot 1 is title and slot 2 is description. Decoding accepts slots in
 * any order, sets one bit per slot seen, and throws a missing-field error unless all three appear,
 * even as null. Encoding passes all three to the encoder in index order. The descriptor, both
 * methods and the mask 7 have to change together if a slot is added or moved.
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ApiStepItemSerializer : KSerializer<ApiStepItem> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.lanbedor.shared.api.fentezo.models.ApiStepItem",
    ) {
        element("mobile_images", ApiImage::class.serializer().nullable.descriptor)
        element("title", String::class.serializer().nullable.descriptor)
        element("description", String::class.serializer().nullable.descriptor)
    }

    override fun serialize(encoder: Encoder, value: ApiStepItem) {
        return encoder.encodeStructure(descriptor) {
            // Index 0 must stay the image, matching the mobile_images element and the decoding
            // branch for slot 0.
            encodeNullableSerializableElement(descriptor, index = 0, serializer = ApiImage::class.serializer().nullable, value = value.image)
            encodeNullableSerializableElement(descriptor, index = 1, serializer = String::class.serializer().nullable, value = value.title)
            encodeNullableSerializableElement(descriptor, index = 2, serializer = String::class.serializer().nullable, value = value.description)
        }
    }

    override fun deserialize(decoder: Decoder): ApiStepItem {
        return decoder.decodeStructure(descriptor) {
            var mobileImage : ApiImage? = null
            var title : String? = null
            var description : String? = null
            var seen = 0
            loop@ while (true) {
                // Any index other than 0 to 2 or DECODE_DONE ends decoding with
                // UnknownFieldException.
                val index = decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> mobileImage = decodeSerializableElement(descriptor, 0, ApiImage::class.serializer().nullable, mobileImage)
                    1 -> title = decodeSerializableElement(descriptor, 1, String::class.serializer().nullable, title)
                    2 -> description = decodeSerializableElement(descriptor, 2, String::class.serializer().nullable, description)
                    else -> throw UnknownFieldException(index)
                }
                // Example: title then description gives seen = 2 or 4 = 6, so the check below
                // fails for mobile_images at bit 0.
                seen = seen or (1 shl index)
            }
            // All three elements are required
            if ((seen and 7) != 7) {
                // 7 is binary 111, one bit per element, so any clear bit names its field in the
                // exception.
                throwMissingFieldException(seen, 7, descriptor)
            }

            // mobileImage lands in the image property, mirroring slot 0 in serialize.
            return@decodeStructure ApiStepItem(image = mobileImage, title = title, description = description)
        }
    }
}
