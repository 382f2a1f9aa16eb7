/*
 * Custom kotlinx.serialization serializer for ApiBanner that maps the color, text and on_click
 * keys to three nullable properties handled by ApiAdaptativeColorSerializer, ApiTextSerializer and
 * ApiDestinationSerializer. The file suppresses visibility checks so it can use the library's
 * internal descriptor and missing-field helpers. Decoding takes keys in any order, records each in
 * a bit mask and builds the banner only once all three have been seen.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package api.fentezo.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object ApiBannerSerializer : GeneratedSerializer<ApiBanner> {
    /**
     * Passing false marks each element as not optional, so a key may hold null but must be
     * present; indexes 0, 1 and 2 are the ones deserialize and serialize switch on.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanbedor.shared.api.fentezo.models.ApiBanner", ApiBannerSerializer, 3).also {
        it.addElement("color", false)
        it.addElement("text", false)
        it.addElement("on_click", false)
    }

    /**
     * The order matches the descriptor indexes, and wrapping each serializer in nullable lets its
     * element carry a null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            ApiAdaptativeColorSerializer.nullable,
            ApiTextSerializer.nullable,
            ApiDestinationSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ApiBanner {
        var busy = true
        // Bit mask of the elements read: color sets 1, text sets 2 and on_click sets 4.
        var seen = 0
        val composite = decoder.beginStructure(descriptor)
        var color: ApiAdaptativeColor? = null
        var text: ApiText? = null
        var onClick: ApiDestination? = null
        while(busy) {
            when(val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> busy = false
                0 -> composite.decodeNullableSerializableElement(descriptor, index, ApiAdaptativeColorSerializer, color).also { color = it; seen = seen or 1 }
                1 -> composite.decodeNullableSerializableElement(descriptor, index, ApiTextSerializer, text).also { text = it; seen = seen or 2 }
                2 -> composite.decodeNullableSerializableElement(descriptor, index, ApiDestinationSerializer, onClick).also { onClick = it; seen = seen or 4 }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Every element must have been present in the input
        if (7 != (seen and 7)) {
            // Example: input with color and text but no on_click leaves seen at 3, and 3 and 7 is
            // 3, not 7, so the missing-field error is thrown after the structure has been closed.
            throwMissingFieldException(seen, 7, descriptor)
        }
        return ApiBanner(color, text, onClick)
    }

    override fun serialize(encoder: Encoder, value: ApiBanner) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeNullableSerializableElement(descriptor, 0, ApiAdaptativeColorSerializer, value.color)
        composite.encodeNullableSerializableElement(descriptor, 1, ApiTextSerializer, value.text)
        composite.encodeNullableSerializableElement(descriptor, 2, ApiDestinationSerializer, value.onClick)
        composite.endStructure(descriptor)
    }
}
