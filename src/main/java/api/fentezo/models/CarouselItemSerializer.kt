/*
 * Encodes and decodes ApiCarouselItem with kotlinx.serialization as a structure of two nullable
 * elements, image and video_url. The descriptor fixes the name-to-index mapping that
 * childSerializers, deserialize and serialize all follow. Decoding takes elements in whatever
 * order the decoder reports until it returns -1, and any element that never appears stays null.
 * Encoding writes both elements in index order. The file-level Suppress and OptIn let the object
 * implement the library's internal GeneratedSerializer.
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

object CarouselItemSerializer : GeneratedSerializer<ApiCarouselItem> {
    /**
     * The addElement order assigns the indices used below: image is 0 and video_url is 1. The
     * count 2 passed to the constructor must equal the number of elements added.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanbedor.shared.api.fentezo.models.ApiCarouselItem", CarouselItemSerializer, 2).also { it.addElement("image", false)
        it.addElement("video_url", false) }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ApiDensityImageSerializer.nullable,
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): ApiCarouselItem {
        var image: ApiDensityImage? = null;var videoUrl: String? = null
        
        val composite = decoder.beginStructure(descriptor)
        
        var shouldContinue = true
        
        while (shouldContinue) {
            when (val idx = composite.decodeElementIndex(descriptor)) {
                -1 -> shouldContinue = false
                // The current value is passed in as previousValue, and whatever the call returns
                // overwrites the local.
                0 -> image = composite.decodeNullableSerializableElement(descriptor, 0, ApiDensityImageSerializer, image)
                1 -> videoUrl = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), videoUrl)
                else -> throw UnknownFieldException(idx)
            }
        }
        
        composite.endStructure(descriptor)
        
        return ApiCarouselItem(image, videoUrl)
    }

    override fun serialize(encoder: Encoder, value: ApiCarouselItem) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeNullableSerializableElement(descriptor, 0, ApiDensityImageSerializer, value.image)
        composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.videoUrl)
        composite.endStructure(descriptor)
    }

    /**
     * Empty because ApiCarouselItem takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
