/*
 * Converts ArrayData to and from a three-element structure with serial names title, image and
 * navigation, which map in order to the key, info and extra properties. serialize writes the
 * elements in index order. deserialize reads them in whatever order the decoder reports and
 * records each index it sees as a bit. It refuses to build the object unless all three bits are
 * set. childSerializers lists the same serializers by index, so it must stay aligned with the
 * descriptor and with both methods.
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

@OptIn(InternalSerializationApi::class)
object ApiCrossSellProductSerializer : GeneratedSerializer<ArrayData> {

    /**
     * Indices 0 to 2 follow the addElement order. Passing false marks each element as not
     * optional, so a missing key fails decoding even where its value may be null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanbedor.shared.api.fentezo.models.ApiCrossSellProduct", this, 3).apply {
            addElement("title", false)
            addElement("image", false)
            addElement("navigation", false)
        }

    override fun serialize(encoder: Encoder, value: ArrayData) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // Indices 0 and 1 are written as nullable. Index 2 uses the non-nullable call, so extra
        // must hold a value.
        compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.key)
        compositeOutput.encodeNullableSerializableElement(descriptor, 1, ApiImageSerializer, value.info)
        compositeOutput.encodeSerializableElement(descriptor, 2, ApiDestinationSerializer, value.extra)
        compositeOutput.endStructure(descriptor)
    }


    override fun deserialize(decoder: Decoder): ArrayData {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bit n is set when element n has been read. For example, input with only title and
        // navigation gives 0b101, which fails the check below.
        var bitmask0 = 0
        var local0: String? = null
        var local1: ApiImage? = null
        var local2: ApiDestination? = null
        var loop = true
        while (loop) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false

                0 -> {
                    // The previous value is passed back, so the element serializer receives what
                    // was already read if the key repeats.
                    local0 = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
                    bitmask0 = bitmask0 or 0b00000001
                }

                1 -> {
                    local1 = dec.decodeNullableSerializableElement(descriptor, 1, ApiImageSerializer, local1)
                    bitmask0 = bitmask0 or 0b00000010
                }

                2 -> {
                    local2 = dec.decodeSerializableElement(
                        descriptor,
                        2,
                        ApiDestinationSerializer,
                        local2
                    )
                    bitmask0 = bitmask0 or 0b00000100
                }

                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // every element is required
        if (bitmask0 != 0b00000111) {
            throwMissingFieldException(bitmask0, 0b00000111, descriptor)
        }
        // The raw bitmask is handed to the ArrayData constructor as its first argument. local2!!
        // holds because bit 2 is set only after decodeSerializableElement has assigned it.
        return ArrayData(
            bitmask0,
            local0,
            local1,
            local2!!,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * Order and nullability here match the descriptor indices and the encode calls in serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            ApiImageSerializer.nullable,
            ApiDestinationSerializer,
        )
    }

}
