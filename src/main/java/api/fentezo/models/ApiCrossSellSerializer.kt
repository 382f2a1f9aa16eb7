/*
 * Serializer that writes and reads TextBlock values as a three-element structure under the
 * ApiCrossSell serial name. Elements 0 and 1 are nullable strings, and element 2 is a nullable
 * list of ArrayData handled element-wise by ApiCrossSellProductSerializer. serialize fills
 * elements 0 and 1 from the value's id and title. deserialize reads the same two slots into locals
 * named title and subtitle, requires all three elements through a bit mask, and builds the
 * TextBlock positionally. The descriptor, childSerializers and both methods have to agree on index
 * order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package api.fentezo.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object ApiCrossSellSerializer : GeneratedSerializer<TextBlock> {
    override fun serialize(
        encoder: Encoder,
        value: TextBlock
    ) {
        val composite = encoder.beginStructure(descriptor)
        // Element 0, named title in the descriptor, is filled from the value's id property.
        composite.encodeNullableSerializableElement(
            descriptor,
            0,
            String.serializer(),
            value.id
        )
        // Element 1, named subtitle in the descriptor, is filled from the value's title property.
        composite.encodeNullableSerializableElement(
            descriptor,
            1,
            String.serializer(),
            value.title
        )
        // The list is written only through ListSerializer of ApiCrossSellProductSerializer, so deserialize must
        // use the same element serializer.
        composite.encodeNullableSerializableElement(
            descriptor,
            2,
            ListSerializer(ApiCrossSellProductSerializer),
            value.items as List<ArrayData>?
        )
        composite.endStructure(descriptor)
    }

    /**
     * All three elements are marked non-optional, so a missing one fails deserialize even though
     * each may be null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanbedor.shared.api.fentezo.models.ApiCrossSell", this, 3).apply {
        addElement("title", false)
        addElement("subtitle", false)
        addElement("items", false)
    }

    /**
     * The order here must match the indices used in serialize and deserialize, including the list
     * serializer for element 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        ListSerializer(ApiCrossSellProductSerializer).nullable,
    )

    override fun deserialize(decoder: Decoder): TextBlock {
        val composite = decoder.beginStructure(descriptor)

        // Bit mask of the elements read; every element is required.
        var seen = 0
        var title: String? = null
        var subtitle: String? = null
        var items: List<ArrayData>? = null
        while (true) {
            // -1 ends the loop, and any other index not in 0 to 2 raises UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    title = composite.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        String.serializer(),
                        title
                    )
                    seen = seen or 1
                }

                1 -> {
                    subtitle = composite.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        subtitle
                    )
                    seen = seen or 2
                }

                2 -> {
                    // Decoded with the same ListSerializer used for writing, so each list entry
                    // goes through ApiCrossSellProductSerializer.
                    items = composite.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        ListSerializer(ApiCrossSellProductSerializer),
                        items
                    )
                    seen = seen or 4
                }

                -1 -> break

                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // If items is absent, seen is 1 or 2 = 3, and 3 and 7 is 3, so the missing-field exception
        // is thrown.
        if (7 != (seen and 7)) {
            throwMissingFieldException(seen, 7, descriptor)
        }
        // Arguments are positional, and the second one is the mask itself. Since only bits 1, 2
        // and 4 are ever set and the check above passed, it is exactly 7 whenever this line is
        // reached.
        return TextBlock(
            title,
            seen,
            subtitle,
            items,
        )
    }

    /**
     * TextBlock has no type parameters to serialize.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
