/*
 * Hand-written kotlinx serializer for ApiCatalogItem with three nullable elements at fixed
 * indices: 0 title, 1 image, 2 navigation. The descriptor, childSerializers, deserialize and
 * serialize all rely on that same index order, so reordering or adding a field means changing all
 * four together. The file-level suppression is what allows the internal GeneratedSerializer and
 * PluginGeneratedSerialDescriptor classes to be used.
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
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ApiCatalogItemSerializer : GeneratedSerializer<ApiCatalogItem> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanbedor.shared.api.fentezo.models.ApiCatalogItem", this, 3).apply {
            addElement("title", isOptional = false)
            addElement("image", isOptional = false)
            addElement("navigation", isOptional = false)
        }

    /**
     * Order must follow element indices; the nullable wrappers let every element carry an explicit
     * null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        ApiImageSerializer.nullable,
        ApiDestinationSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): ApiCatalogItem = decoder.decodeStructure(descriptor) {
        // bit mask of the elements that were read
        var cursor = 0
        var title: String? = null
        var image: ApiImage? = null
        var navigation: ApiDestination? = null
        // Reads indices in whatever order the format reports them until DECODE_DONE, so input key
        // order does not matter; any index outside 0..2 is rejected.
        idxLoop@ do when (val idx = decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> break@idxLoop
            0 -> {
                cursor = cursor or 0x1
                // A key that appears twice is decoded again, and the later value replaces the
                // earlier one.
                title = decodeNullableSerializableElement(descriptor, 0, String.serializer(), title)
            }

            1 -> {
                cursor = cursor or 0x2
                image = decodeNullableSerializableElement(descriptor, 1, ApiImageSerializer, image)
            }

            2 -> {
                cursor = cursor or 0x4
                navigation = decodeNullableSerializableElement(descriptor, 2, ApiDestinationSerializer, navigation)
            }

            else -> throw UnknownFieldException(idx)
        } while (true)
        // Any element absent from the input stays null here, because nothing enforces the
        // non-optional flags, so a payload such as {"title":"x"} yields an item with null image
        // and navigation.
        ApiCatalogItem(title, image, navigation)
    }

    /**
     * Always writes all three elements in index order, including null values.
     */
    override fun serialize(encoder: Encoder, value: ApiCatalogItem) =
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
            encodeNullableSerializableElement(descriptor, 1, ApiImageSerializer, value.image)
            encodeNullableSerializableElement(descriptor, 2, ApiDestinationSerializer, value.navigation)
        }

    /**
     * ApiCatalogItem has no generic parameters, so there are no type-argument serializers to
     * report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
