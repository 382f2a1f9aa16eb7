/*
 * Converts ApiTrackingButton to and from its serialized form with kotlinx.serialization, under the
 * name given in the descriptor. Element indices 0, 1 and 2 in the descriptor match the order of
 * childSerializers and the branches of deserialize and serialize, so all four must change
 * together. Decoding accepts keys in any order, rejects input without "text" or "navigation", and
 * turns a missing "tracking_properties" into an empty map. Encoding always writes the first two
 * elements, even when they are null.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package api.fentezo.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ApiTrackingButtonSerializer : GeneratedSerializer<ApiTrackingButton> {
    /**
     * Shared by childSerializers, deserialize and serialize, so all three treat tracking
     * properties as a string-to-string map.
     */
    private val trackingPropertiesSerializer: KSerializer<Map<String, String>> =
        MapSerializer(String.serializer(), String.serializer())

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanbedor.shared.api.fentezo.models.ApiTrackingButton", this, 3).apply {
            // Marked not optional, so the key must appear in the input, though its value may be
            // null.
            addElement("text", false)
            addElement("navigation", false)
            // Optional: when this key is absent on decode, deserialize substitutes an empty map.
            addElement("tracking_properties", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        ApiDestinationSerializer.nullable,
        trackingPropertiesSerializer
    )

    override fun deserialize(decoder: Decoder): ApiTrackingButton = decoder.decodeStructure(descriptor) {
        var text: String? = null
        var navigation: ApiDestination? = null
        var trackingProperties: Map<String, String>? = null
        // Bit 0x1 marks text as seen, 0x2 navigation, and 0x4 tracking properties.
        var bitField = 0

        var loop = true
        while (loop) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    text = decodeNullableSerializableElement(descriptor, 0, String.serializer(), text)
                    bitField = bitField or 0x1
                }
                1 -> {
                    navigation = decodeNullableSerializableElement(descriptor, 1, ApiDestinationSerializer, navigation)
                    bitField = bitField or 0x2
                }
                2 -> {
                    trackingProperties = decodeSerializableElement(descriptor, 2, trackingPropertiesSerializer, trackingProperties)
                    bitField = bitField or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Both required bits must be set. For input with only text and tracking_properties,
        // bitField is 0x5, and 0x5 and 0x3 gives 0x1, so decoding fails and reports the missing
        // key.
        if ((bitField and 0x3) != 0x3) throwMissingFieldException(bitField, 0x3, descriptor)
        return@decodeStructure ApiTrackingButton(
            text = text,
            navigation = navigation,
            trackingProperties = trackingProperties ?: emptyMap()
        )
    }

    override fun serialize(encoder: Encoder, value: ApiTrackingButton) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.text)
            encodeNullableSerializableElement(descriptor, 1, ApiDestinationSerializer, value.navigation)
            // Encodes the map whenever the format asks for defaults. Otherwise an empty map is
            // left out, which matches the empty-map fallback on decode.
            if (shouldEncodeElementDefault(descriptor, 2)) {
                encodeSerializableElement(descriptor, 2, trackingPropertiesSerializer, value.trackingProperties)
            } else if (value.trackingProperties != mapOf<String, String>()) {
                encodeSerializableElement(descriptor, 2, trackingPropertiesSerializer, value.trackingProperties)
            }
        }
    }
}
