/*
 * Custom kotlinx.serialization serializer that reads and writes ItemList under the
 * ApiSectionCollection serial name. It maps the title key to ItemList's label and items to its
 * values as a nullable list of ContainerData. The list serializer comes from index 1 of
 * ItemList.childSerializers, and the title uses the String serializer. Decoding tracks both keys
 * in a bit mask and passes that mask to the ItemList constructor along with the title and the
 * list.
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
 * ApiSectionCollection serializer. Both fields are required, though their values may be null.
 */
@OptIn(InternalSerializationApi::class)
internal object ApiSectionCollectionSerializer : GeneratedSerializer<ItemList> {

    /**
     * Descriptor, simple 1 for 1 with ApiSectionCollection
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.lanbedor.shared.api.fentezo.models.ApiSectionCollection",
        ApiSectionCollectionSerializer,
        2
    ).apply {
        // Index 0 is title and index 1 is items; the when branches and parentSerializers[1] depend
        // on this order.
        addElement("title", false)
        addElement("items", false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val parentSerializers = ItemList.childSerializers
        return arrayOf(
            String.serializer().nullable,
            (parentSerializers[1] as KSerializer<List<ContainerData>>).nullable
        )
    }

    override fun deserialize(decoder: Decoder): ItemList {
        val composite = decoder.beginStructure(descriptor)
        val parentSerializers = ItemList.childSerializers
        var busy = true
        // Bit 1 marks title and bit 2 marks items, whether the value read was null or not.
        var seen = 0
        var title: String? = null
        var items: List<ContainerData>? = null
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
                    // Only index 1 reaches this branch, so parentSerializers[i] is the
                    // ContainerData list serializer, cast to the nullable form the call takes.
                    @Suppress("UNCHECKED_CAST")
                    items = composite.decodeNullableSerializableElement(
                        descriptor,
                        i,
                        parentSerializers[i] as KSerializer<List<ContainerData>?>,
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
            // Example: {"title": null} leaves seen at 1, and 1 and 3 is not 3, so this throws and
            // names items as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Past the check, seen is exactly 3, since only bits 1 and 2 are ever set, so ItemList
        // receives 3 as its middle argument.
        return ItemList(title, seen, items)
    }

    /**
     * Serialize default [ApiSectionCollection] JSON object
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ItemList) {
        val composite = encoder.beginStructure(descriptor)
        val parentSerializers = ItemList.childSerializers
        composite.encodeNullableSerializableElement(
            descriptor,
            0,
            String.serializer(),
            value.label
        )
        // values is cast to a nullable ContainerData list so that it fits the serializer taken
        // from childSerializers.
        composite.encodeNullableSerializableElement(
            descriptor,
            1,
            parentSerializers[1] as KSerializer<List<ContainerData>>,
            value.values as List<ContainerData>?
        )
        composite.endStructure(descriptor)
    }
}
