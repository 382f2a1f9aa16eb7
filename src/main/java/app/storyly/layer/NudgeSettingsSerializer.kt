/*
 * Hand-written serializer for StorylyNudgeSettings, whose three elements frequency, max and start
 * are all optional nullable Ints. The descriptor fixes each element's name and index,
 * childSerializers lists matching element serializers, and deserialize and serialize walk the same
 * indices 0 to 2. The file-level suppression lets it use the library's internal
 * PluginGeneratedSerialDescriptor and GeneratedSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.storyly.layer

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object NudgeSettingsSerializer : GeneratedSerializer<StorylyNudgeSettings> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.appsamurai.storyly.data.StorylyNudgeSettings",
        generatedSerializer = this,
        elementsCount = 3
    ).apply {
        // The true flag marks each element optional, so input lacking it decodes without error.
        addElement("frequency", true)
        addElement("max", true)
        addElement("start", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Order must follow the element indices declared in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable)

    override fun deserialize(decoder: Decoder): StorylyNudgeSettings {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var frequency: Int? = null
        var max: Int? = null
        var start: Int? = null
        var reading = true
        while (reading) {
            // The decoder returns indices in input order until DECODE_DONE, which is -1; a key
            // repeated in input is decoded again, so its last value stands.
            val decodeElementIndex: Int = composite.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> reading = false
                0 -> {
                    frequency = composite.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), frequency)
                }
                1 -> {
                    max = composite.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), max)
                }
                2 -> {
                    start = composite.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), start)
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        composite.endStructure(descriptor)
        // Absent elements stay null, which is the default of each property.
        return StorylyNudgeSettings(
            frequency = frequency,
            max = max,
            start = start
        )
    }

    override fun serialize(encoder: Encoder, value: StorylyNudgeSettings) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // A null element is skipped unless the format asks to encode defaults; with frequency 3
        // and max and start null, only frequency is written by default.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.frequency != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.frequency)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.max != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.max)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.start != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.start)
        }
        composite.endStructure(descriptor)
    }
}
