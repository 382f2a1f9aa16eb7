/*
 * Hand-written serializer for ApiPackage covering eight nullable properties at element indices 0
 * to 7. Several use snake_case serial names that differ from the property names: image is
 * mobile_images, buyButton is buy_button, and offerButton is offer_button. serialize writes every
 * element in index order, including nulls. deserialize gathers elements in any order the decoder
 * reports, sets one bit per index in an eight-bit mask and fails unless the mask is 0xFF. Nested
 * values go through ApiImageSerializer, LabelSerializer, ApiPricesSerializer and
 * ApiTrackingButtonSerializer. The file-level suppression lets the code reach the library
 * internals it imports.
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
internal object ApiPackageSerializer : GeneratedSerializer<ApiPackage> {
    override fun serialize(
        encoder: Encoder,
        value: ApiPackage
    ) {
        val composite = encoder.beginStructure(descriptor)
        // Element 0 carries the image under the serial name mobile_images.
        composite.encodeNullableSerializableElement(descriptor, 0, ApiImageSerializer, value.image)
        // LabelSerializer handles the label, whose Kotlin type is ApiLabel.
        composite.encodeNullableSerializableElement(descriptor, 1, LabelSerializer, value.label)
        composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.title)
        composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.subtitle)
        composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.description)
        composite.encodeNullableSerializableElement(descriptor, 5, ApiPricesSerializer, value.price)
        // Both buttons share ApiTrackingButtonSerializer and differ only by index, 6 for buy and 7
        // for offer.
        composite.encodeNullableSerializableElement(descriptor, 6, ApiTrackingButtonSerializer, value.buyButton)
        composite.encodeNullableSerializableElement(descriptor, 7, ApiTrackingButtonSerializer, value.offerButton)
        composite.endStructure(descriptor)
    }

    /**
     * The element count of 8 must match the addElement calls below and the 255 mask in
     * deserialize, which has one bit per element.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanbedor.shared.api.fentezo.models.ApiPackage", this, 8).apply {
        // The index of each addElement call is its position here, so reordering these lines
        // changes the meaning of every index used elsewhere in this object.
        addElement("mobile_images", false)
        addElement("label", false)
        addElement("title", false)
        addElement("subtitle", false)
        addElement("description", false)
        addElement("price", false)
        addElement("buy_button", false)
        addElement("offer_button", false)
    }

    /**
     * Order must mirror the descriptor, with the same serializer reused for elements 6 and 7.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ApiImageSerializer.nullable,
        LabelSerializer.nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        ApiPricesSerializer.nullable,
        ApiTrackingButtonSerializer.nullable,
        ApiTrackingButtonSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): ApiPackage {
        val composite = decoder.beginStructure(descriptor)

        // Bit mask of the elements read; every element is required.
        var seen = 0
        // Each local starts as null and stays null if its element is absent, but the mask check
        // below rejects that case anyway.
        var image: ApiImage? = null
        var label: ApiLabel? = null
        var title: String? = null
        var subtitle: String? = null
        var description: String? = null
        var price: ApiPrices? = null
        var buyButton: ApiTrackingButton? = null
        var offerButton: ApiTrackingButton? = null
        while (true) {
            // -1 signals the end of the structure, and any other index outside 0 to 7 raises
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    // The earlier value is passed back as the previous value, so a repeated index
                    // decodes again and leaves the mask unchanged.
                    image = composite.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        ApiImageSerializer,
                        image
                    )
                    seen = seen or 1
                }

                1 -> {
                    label = composite.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        LabelSerializer,
                        label
                    )
                    seen = seen or 2
                }

                2 -> {
                    title = composite.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer(),
                        title
                    )
                    seen = seen or 4
                }

                3 -> {
                    subtitle = composite.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        subtitle
                    )
                    seen = seen or 8
                }

                4 -> {
                    description = composite.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        String.serializer(),
                        description
                    )
                    // Bits continue doubling per index: index 4 is 0x10, up to index 7 at 0x80.
                    seen = seen or 0x10
                }

                5 -> {
                    price = composite.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        ApiPricesSerializer,
                        price
                    )
                    seen = seen or 0x20
                }

                6 -> {
                    buyButton = composite.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        ApiTrackingButtonSerializer,
                        buyButton
                    )
                    seen = seen or 0x40
                }

                7 -> {
                    offerButton = composite.decodeNullableSerializableElement(
                        descriptor,
                        7,
                        ApiTrackingButtonSerializer,
                        offerButton
                    )
                    seen = seen or 0x80
                }

                -1 -> break

                else -> throw UnknownFieldException(index)
            }
        }

        // The structure is closed before validation, so a missing field is reported only after the
        // whole object has been consumed.
        composite.endStructure(descriptor)
        // For example, if offer_button is absent, seen is 0x7F = 127, and 127 and 255 is 127, not
        // 255, so the exception names the missing element.
        if (255 != (seen and 255)) {
            throwMissingFieldException(seen, 255, descriptor)
        }
        // Named arguments map each local to its property, which keeps the wiring independent of
        // ApiPackage's parameter order.
        return ApiPackage(
            image = image,
            label = label,
            title = title,
            subtitle = subtitle,
            description = description,
            price = price,
            buyButton = buyButton,
            offerButton = offerButton
        )
    }

    /**
     * ApiPackage has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
