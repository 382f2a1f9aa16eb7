/*
 * Hand-written kotlinx.serialization serializer for ApiActivation that maps its three nullable
 * properties title, description and button to elements 0, 1 and 2. serialize writes them in index
 * order, and deserialize collects whatever indices the decoder reports. deserialize then rejects
 * the input unless all three were seen, although any of them may carry null. The descriptor's
 * element list, childSerializers and both methods must keep the same index order. The file-level
 * suppression lets the code reference the library's internal declarations it imports.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package api.fentezo.models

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object ApiActivationSerializer : GeneratedSerializer<ApiActivation> {
    override fun serialize(
        encoder: Encoder,
        value: ApiActivation
    ) {
        val composite = encoder.beginStructure(descriptor)
        // A null title is still written as an element, so a reader of this output always sees
        // index 0.
        composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
        composite.encodeNullableSerializableElement(
            descriptor,
            1,
            String.serializer(),
            value.description
        )
        // The button is delegated to ApiButtonSerializer; the nullable wrapper handles a null
        // button.
        composite.encodeNullableSerializableElement(
            descriptor,
            2,
            ApiButtonSerializer,
            value.button
        )
        composite.endStructure(descriptor)
    }

    /**
     * Passing false to addElement marks each element as non-optional, which is why deserialize
     * insists on all three.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanbedor.shared.api.fentezo.models.ApiActivation", this, 3).apply {
        addElement("title", false)
        addElement("description", false)
        addElement("button", false)
    }

    /**
     * Must list serializers in the same order as the element indices above.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        ApiButtonSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): ApiActivation {
        val composite = decoder.beginStructure(descriptor)

        // Bit mask of the elements read; every element is required.
        var seen = 0
        var title: String? = null
        var description: String? = null
        var button: ApiButton? = null
        while (true) {
            // decodeElementIndex returns -1 once the structure has no more elements, and any other
            // unexpected index falls to the exception branch.
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    // The current value is passed back as the previous value, so a repeated index
                    // simply decodes again and re-sets the same mask bit.
                    title = composite.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        String.serializer(),
                        title
                    )
                    seen = seen or 1
                }

                1 -> {
                    description = composite.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        description
                    )
                    seen = seen or 2
                }

                2 -> {
                    button = composite.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        ApiButtonSerializer,
                        button
                    )
                    seen = seen or 4
                }

                -1 -> break

                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // For example, input with only title and button gives seen = 1 or 4 = 5, and 5 and 7 is 5,
        // not 7, so the description is reported missing.
        if (7 != (seen and 7)) {
            throwMissingFieldException(seen, 7, descriptor)
        }
        return ApiActivation(
            title = title,
            description = description,
            button = button
        )
    }

    /**
     * ApiActivation has no type parameters, so there are no serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
