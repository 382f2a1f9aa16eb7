/*
 * Encodes and decodes ApiProductPage as a sixteen-element structure whose serial names, such as
 * app_description, is_out_of_stock and section_cross_sells, differ from the Kotlin property names
 * they map to. Each element has a fixed index shared by the descriptor, childSerializers,
 * deserialize and serialize, so adding, removing or reordering a field means changing all four
 * together. The three list elements take their serializers from ApiProductPage.typeSerializers at
 * the same index as the element. deserialize collects values in any order and builds the page only
 * after all sixteen indices were seen, while serialize writes them in index order.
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
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ApiProductPageSerializer : GeneratedSerializer<ApiProductPage> {
    /**
     * Every element is added with optional set to false, so its key must be present in the input
     * even when its value is null. Only slug, at index 2, also has a non-nullable serializer.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanbedor.shared.api.fentezo.models.ApiProductPage", this, 16).apply {
            addElement("banners", false)
            addElement("title", false)
            addElement("slug", false)
            addElement("app_description", false)
            addElement("label", false)
            addElement("is_out_of_stock", false)
            addElement("price", false)
            addElement("striked_price", false)
            addElement("carousel", false)
            addElement("button", false)
            addElement("tracking", false)
            addElement("delivery", false)
            addElement("alerts", false)
            addElement("section_cross_sells", false)
            addElement("multi_choice_prices", false)
            addElement("action", false)
        }

    /**
     * Order and nullability must match the descriptor indices. Entry 2 is the plain String
     * serializer for slug, and every other entry is wrapped with nullable. Entry 13 is
     * ApiCrossSellSerializer typed for TextBlock, the type of the crossSell property.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        (ApiProductPage.typeSerializers[0] as KSerializer<List<ApiBanner>>).nullable,
        String.serializer().nullable,
        String.serializer(),
        String.serializer().nullable,
        (LabelSerializer as KSerializer<ApiLabel>).nullable,
        Boolean.serializer().nullable,
        ApiPrices.serializer().nullable,
        ApiPrices.serializer().nullable,
        (ApiProductPage.typeSerializers[8] as KSerializer<List<ApiCarouselItem>>).nullable,
        (ApiButtonSerializer as KSerializer<ApiButton>).nullable,
        (ApiTrackingPageSerializer as KSerializer<ApiTrackingPage>).nullable,
        (ApiDeliveryRangeSerializer as KSerializer<ApiDeliveryRange>).nullable,
        (ApiProductPage.typeSerializers[12] as KSerializer<List<ApiAlert>>).nullable,
        (ApiCrossSellSerializer as KSerializer<TextBlock>).nullable,
        (ApiMultiChoicePricesSerializer as KSerializer<ApiMultiChoicePrices>).nullable,
        (ApiActionSerializer as KSerializer<ApiAction>).nullable,
    )

    @OptIn(InternalSerializationApi::class)
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // ApiProductPage has no type parameters, so no serializers are returned.
        return EMPTY_SERIALIZER_ARRAY
    }


    override fun deserialize(decoder: Decoder): ApiProductPage {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bit n records that element n was decoded, covering bits 0 to 15. The finished mask must
        // equal 0xFFFF.
        var bitmask0 = 0
        var loop = true
        var local0: List<ApiBanner>? = null
        var local1: String? = null
        // Nullable only as a holder until decoding ends, since slug itself is non-null in
        // ApiProductPage.
        var local2: String? = null
        var local3: String? = null
        var local4: ApiLabel? = null
        var local5: Boolean? = null
        var local6: ApiPrices? = null
        var local7: ApiPrices? = null
        var local8: List<ApiCarouselItem>? = null
        var local9: ApiButton? = null
        var local10: ApiTrackingPage? = null
        var local11: ApiDeliveryRange? = null
        var local12: List<ApiAlert>? = null
        var local13: TextBlock? = null
        var local14: ApiMultiChoicePrices? = null
        var local15: ApiAction? = null

        // Elements may arrive in any order, and the loop ends when the decoder returns
        // DECODE_DONE.
        while (loop) {

            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {

                    // Passing local0 back gives the list serializer any value already read if the
                    // key repeats.
                    local0 = dec.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        ApiProductPage.typeSerializers[0] as KSerializer<List<ApiBanner>>,
                        local0
                    )
                    bitmask0 = bitmask0 or 0b00000001
                }

                1 -> {
                    local1 = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
                    bitmask0 = bitmask0 or 0b00000010
                }

                2 -> {
                    // Read with decodeStringElement and no nullable wrapper, unlike every other
                    // element.
                    local2 = dec.decodeStringElement(descriptor, 2)
                    bitmask0 = bitmask0 or 0b00000100
                }

                3 -> {
                    local3 = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
                    bitmask0 = bitmask0 or 0b00001000
                }

                4 -> {
                    local4 = dec.decodeNullableSerializableElement(descriptor, 4, LabelSerializer, local4)
                    bitmask0 = bitmask0 or 0b00010000
                }

                5 -> {
                    local5 = dec.decodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), local5)
                    bitmask0 = bitmask0 or 0b00100000
                }

                6 -> {
                    local6 = dec.decodeNullableSerializableElement(descriptor, 6, ApiPrices.serializer(), local6)
                    bitmask0 = bitmask0 or 0b01000000
                }

                7 -> {
                    local7 = dec.decodeNullableSerializableElement(descriptor, 7, ApiPrices.serializer(), local7)
                    bitmask0 = bitmask0 or 0b10000000
                }

                8 -> {
                    local8 =
                            dec.decodeNullableSerializableElement(
                                descriptor,
                                8,
                                ApiProductPage.typeSerializers[8] as KSerializer<List<ApiCarouselItem>>,
                                local8
                            )
                    // From bit 8 upward the literals exceed one byte, but each is still 1 shl
                    // index. For example, index 8 gives 0b100000000, which is 256.
                    bitmask0 = bitmask0 or 0b100000000
                }

                9 -> {
                    local9 = dec.decodeNullableSerializableElement(descriptor, 9, ApiButtonSerializer, local9)
                    bitmask0 = bitmask0 or 0b1000000000
                }

                10 -> {
                    local10 = dec.decodeNullableSerializableElement(descriptor, 10, ApiTrackingPageSerializer, local10)
                    bitmask0 = bitmask0 or 0b10000000000
                }

                11 -> {
                    local11 =
                            dec.decodeNullableSerializableElement(descriptor, 11, ApiDeliveryRangeSerializer, local11)
                    bitmask0 = bitmask0 or 0b100000000000
                }

                12 -> {
                    local12 =
                            dec.decodeNullableSerializableElement(
                                descriptor,
                                12,
                                ApiProductPage.typeSerializers[12] as KSerializer<List<ApiAlert>>,
                                local12
                            )
                    bitmask0 = bitmask0 or 0b1000000000000
                }

                13 -> {
                    local13 =
                            dec.decodeNullableSerializableElement(descriptor, 13, ApiCrossSellSerializer, local13)
                    bitmask0 = bitmask0 or 0b10000000000000
                }

                14 -> {
                    local14 =
                            dec.decodeNullableSerializableElement(descriptor, 14, ApiMultiChoicePricesSerializer, local14)
                    bitmask0 = bitmask0 or 0b100000000000000
                }

                15 -> {
                    local15 =
                            dec.decodeNullableSerializableElement(descriptor, 15, ApiActionSerializer, local15)
                    bitmask0 = bitmask0 or 0b1000000000000000
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // The presence check follows endStructure. With one element absent, say label at bit 4,
        // the mask is 0xFFEF, and throwMissingFieldException receives the seen and expected masks
        // together with the descriptor.
        dec.endStructure(descriptor)
        // every element is required
        if (bitmask0 != 0xFFFF) {
            throwMissingFieldException(bitmask0, 0xFFFF, descriptor)
        }
        // Named arguments do the renaming: index 3 app_description becomes description, index 11
        // delivery becomes deliveryRange, and index 13 section_cross_sells becomes crossSell.
        // slug!! holds after the check because bit 2 is set only once decodeStringElement has
        // returned.
        return ApiProductPage(
            banners = local0,
            title = local1,
            slug = local2!!,
            description = local3,
            label = local4,
            isOutOfStock = local5,
            price = local6,
            strikedPrice = local7,
            carousel = local8,
            button = local9,
            tracking = local10,
            deliveryRange = local11,
            alerts = local12,
            crossSell = local13,
            multiChoicePrices = local14,
            action = local15,
        )
    }

    /**
     * Hands all sixteen elements to the encoder in index order, null values included. Whether null
     * keys appear in the output is left to the encoder.
     */
    override fun serialize(encoder: Encoder, value: ApiProductPage) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // The three list elements, 0, 8 and 12, use the same typeSerializers entries as
        // deserialize.
        compositeOutput.encodeNullableSerializableElement(
            descriptor,
            0,
            ApiProductPage.typeSerializers[0] as KSerializer<List<ApiBanner>>,
            value.banners
        )
        compositeOutput.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
        // slug is non-null, so it uses the primitive string call, matching the decoder.
        compositeOutput.encodeStringElement(descriptor, 2, value.slug)
        compositeOutput.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.description)
        compositeOutput.encodeNullableSerializableElement(descriptor, 4, LabelSerializer, value.label)
        compositeOutput.encodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), value.isOutOfStock)
        compositeOutput.encodeNullableSerializableElement(descriptor, 6, ApiPrices.serializer(), value.price)
        compositeOutput.encodeNullableSerializableElement(descriptor, 7, ApiPrices.serializer(), value.strikedPrice)
        compositeOutput.encodeNullableSerializableElement(
            descriptor,
            8,
            ApiProductPage.typeSerializers[8] as KSerializer<List<ApiCarouselItem>>,
            value.carousel
        )
        compositeOutput.encodeNullableSerializableElement(descriptor, 9, ApiButtonSerializer, value.button)
        compositeOutput.encodeNullableSerializableElement(descriptor, 10, ApiTrackingPageSerializer, value.tracking)
        compositeOutput.encodeNullableSerializableElement(descriptor, 11, ApiDeliveryRangeSerializer, value.deliveryRange)
        compositeOutput.encodeNullableSerializableElement(
            descriptor,
            12,
            ApiProductPage.typeSerializers[12] as KSerializer<List<ApiAlert>>,
            value.alerts
        )
        // crossSell holds a TextBlock and is written with ApiCrossSellSerializer, as listed at
        // index 13 of childSerializers.
        compositeOutput.encodeNullableSerializableElement(
            descriptor,
            13,
            ApiCrossSellSerializer,
            value.crossSell
        )
        compositeOutput.encodeNullableSerializableElement(
            descriptor,
            14,
            ApiMultiChoicePricesSerializer,
            value.multiChoicePrices
        )
        compositeOutput.encodeNullableSerializableElement(
            descriptor,
            15,
            ApiActionSerializer,
            value.action
        )
        // Closes the structure opened by beginStructure, so it must come after the last element is
        // written.
        compositeOutput.endStructure(descriptor)
    }
}
