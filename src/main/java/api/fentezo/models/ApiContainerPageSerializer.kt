/*
 * Reads and writes the container page model as a fifteen-element structure keyed by names such as
 * banners, price and slug. The descriptor fixes each key's index. Deserialize collects elements in
 * whatever order the decoder yields them, storing each in a nullable local for its index and
 * marking its arrival in a bit mask. It then rejects the input unless all fifteen arrived and
 * passes the values to ApiContainerPage in index order. Serialize emits the same fifteen indices
 * from the model's properties, childSerializers lists the matching element serializers, and slug
 * at index 12 is handled as a plain non-null string throughout.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package api.fentezo.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ApiContainerPageSerializer : GeneratedSerializer<ApiContainerPage> {

  /**
   * This element order must match the index cases in deserialize, the write order in serialize and
   * the positions in childSerializers; reordering one without the others sends values to the wrong
   * keys.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanbedor.shared.api.fentezo.models.ApiContainerPage", this, 15).apply {
    addElement("banners", false)
    addElement("carousel", false)
    addElement("label", false)
    addElement("is_out_of_stock", false)
    addElement("title", false)
    addElement("price", false)
    addElement("striked_price", false)
    addElement("app_description", false)
    addElement("container_button", false)
    addElement("consumable_button", false)
    addElement("section_cross_sells", false)
    addElement("tracking", false)
    addElement("slug", false)
    addElement("alerts", false)
    addElement("delivery", false)
  }

  override fun deserialize(decoder: Decoder): ApiContainerPage {

    // Bit i is set once element i has been read
    val bitMasks = intArrayOf(0)

    // There is one local per element index, and each starts null, so an element the decoder never
    // reports stays null until the mask check rejects the input.
    var decodedSentinel0: List<ApiBanner>? = null
    var decodedSentinel1: List<ApiCarouselItem>? = null
    var decodedSentinel2: ApiLabel? = null
    var decodedSentinel3: Boolean? = null
    var decodedSentinel4: String? = null
    var decodedSentinel5: ApiPrices? = null
    var decodedSentinel6: ApiPrices? = null
    var decodedSentinel7: String? = null
    var decodedSentinel8: ApiButton? = null
    var decodedSentinel9: ApiButton? = null
    var decodedSentinel10: TextBlock? = null
    var decodedSentinel11: ApiTrackingPage? = null
    var decodedSentinel12: String? = null
    var decodedSentinel13: List<ApiAlert>? = null
    var decodedSentinel14: ApiDeliveryRange? = null

    // Reads go through the composite decoder that shadows the parameter, and endStructure must
    // close it after DECODE_DONE.
    val decoder = decoder.beginStructure(descriptor)

    loop@ while (true) {
      when (val elementIndex = decoder.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          // The current value is handed back as the previous value, and setting the bit is
          // idempotent, so a duplicate key never counts twice toward the mask.
          decodedSentinel0 = decoder.decodeNullableSerializableElement(descriptor, 0, ListSerializer(ApiBanner.serializer()), decodedSentinel0)
          bitMasks[0] = bitMasks[0] or (1 shl 0)
        }
        1 -> {
          // Carousel entries use CarouselItemSerializer, while banners and alerts use their types'
          // own serializer() functions; encoding and childSerializers make the same choices.
          decodedSentinel1 = decoder.decodeNullableSerializableElement(descriptor, 1, ListSerializer(CarouselItemSerializer), decodedSentinel1)
          bitMasks[0] = bitMasks[0] or (1 shl 1)
        }
        2 -> {
          decodedSentinel2 = decoder.decodeNullableSerializableElement(descriptor, 2, LabelSerializer, decodedSentinel2)
          bitMasks[0] = bitMasks[0] or (1 shl 2)
        }
        3 -> {
          decodedSentinel3 = decoder.decodeNullableSerializableElement(descriptor, 3, serializer<Boolean>(), decodedSentinel3)
          bitMasks[0] = bitMasks[0] or (1 shl 3)
        }
        4 -> {
          decodedSentinel4 = decoder.decodeNullableSerializableElement(descriptor, 4, serializer<String>(), decodedSentinel4)
          bitMasks[0] = bitMasks[0] or (1 shl 4)
        }
        5 -> {
          decodedSentinel5 = decoder.decodeNullableSerializableElement(descriptor, 5, ApiPricesSerializer, decodedSentinel5)
          bitMasks[0] = bitMasks[0] or (1 shl 5)
        }
        6 -> {
          // Index 6, striked_price, reuses ApiPricesSerializer, the same serializer as price at
          // index 5.
          decodedSentinel6 = decoder.decodeNullableSerializableElement(descriptor, 6, ApiPricesSerializer, decodedSentinel6)
          bitMasks[0] = bitMasks[0] or (1 shl 6)
        }
        7 -> {
          decodedSentinel7 = decoder.decodeNullableSerializableElement(descriptor, 7, serializer<String>(), decodedSentinel7)
          bitMasks[0] = bitMasks[0] or (1 shl 7)
        }
        8 -> {
          decodedSentinel8 = decoder.decodeNullableSerializableElement(descriptor, 8, ApiButtonSerializer, decodedSentinel8)
          bitMasks[0] = bitMasks[0] or (1 shl 8)
        }
        9 -> {
          decodedSentinel9 = decoder.decodeNullableSerializableElement(descriptor, 9, ApiButtonSerializer, decodedSentinel9)
          bitMasks[0] = bitMasks[0] or (1 shl 9)
        }
        10 -> {
          // section_cross_sells decodes into a TextBlock through ApiCrossSellSerializer, and
          // serialize writes value.crossSell with that same serializer.
          decodedSentinel10 = decoder.decodeNullableSerializableElement(descriptor, 10, ApiCrossSellSerializer, decodedSentinel10)
          bitMasks[0] = bitMasks[0] or (1 shl 10)
        }
        11 -> {
          decodedSentinel11 = decoder.decodeNullableSerializableElement(descriptor, 11, ApiTrackingPage.serializer(), decodedSentinel11)
          bitMasks[0] = bitMasks[0] or (1 shl 11)
        }
        12 -> {
          // Slug is the only element read through decodeStringElement rather than the nullable
          // path, matching encodeStringElement and the non-null String entry in childSerializers.
          decodedSentinel12 = decoder.decodeStringElement(descriptor, 12)
          bitMasks[0] = bitMasks[0] or (1 shl 12)
        }
        13 -> {
          decodedSentinel13 = decoder.decodeNullableSerializableElement(descriptor, 13, ListSerializer(ApiAlert.serializer()), decodedSentinel13)
          bitMasks[0] = bitMasks[0] or (1 shl 13)
        }
        14 -> {
          decodedSentinel14 = decoder.decodeNullableSerializableElement(descriptor, 14, ApiDeliveryRangeSerializer, decodedSentinel14)
          bitMasks[0] = bitMasks[0] or (1 shl 14)
        }

        else -> throw UnknownFieldException(elementIndex)

      }
    }

    // endStructure runs before the mask check, so a structure with a missing key is fully consumed
    // before the exception is thrown.
    decoder.endStructure(descriptor)

    // With all 15 read, the mask is 0x7FFF = 32767; a missing slug clears bit 12, giving 32767 -
    // 4096 = 28671.
    // Every element is required, as in the other page serializers.
    if (bitMasks[0] != 0x7FFF) {
      // The call receives the actual mask, the expected mask and the descriptor, and the unset
      // bits identify the absent keys by descriptor index.
      throwMissingFieldException(bitMasks[0], 0x7FFF, descriptor)
    }
    // Arguments follow index order. The check above guarantees bit 12 was set, and
    // decodeStringElement only stores a non-null String, so the !! on the slug always finds a
    // value.
    return ApiContainerPage(
      decodedSentinel0,
      decodedSentinel1,
      decodedSentinel2,
      decodedSentinel3,
      decodedSentinel4,
      decodedSentinel5,
      decodedSentinel6,
      decodedSentinel7,
      decodedSentinel8,
      decodedSentinel9,
      decodedSentinel10,
      decodedSentinel11,
      decodedSentinel12!!,
      decodedSentinel13,
      decodedSentinel14
    )
  }

  override fun serialize(encoder: Encoder, value: ApiContainerPage) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)

    // Elements are written in descriptor order, with null properties passed through as they are.
    output.encodeNullableSerializableElement(descriptor, 0, ListSerializer(ApiBanner.serializer()), value.banner)
    output.encodeNullableSerializableElement(descriptor, 1, ListSerializer(CarouselItemSerializer), value.carousel)
    output.encodeNullableSerializableElement(descriptor, 2, LabelSerializer, value.label)
    output.encodeNullableSerializableElement(descriptor, 3, serializer<Boolean>(), value.isOutOfStock)
    output.encodeNullableSerializableElement(descriptor, 4, serializer<String>(), value.title)
    output.encodeNullableSerializableElement(descriptor, 5, ApiPricesSerializer, value.price)
    output.encodeNullableSerializableElement(descriptor, 6, ApiPricesSerializer, value.strikedPrice)
    output.encodeNullableSerializableElement(descriptor, 7, serializer<String>(), value.description)
    output.encodeNullableSerializableElement(descriptor, 8, ApiButtonSerializer, value.containerButton)
    output.encodeNullableSerializableElement(descriptor, 9, ApiButtonSerializer, value.consumableButton)
    output.encodeNullableSerializableElement(descriptor, 10, ApiCrossSellSerializer, value.crossSell)
    output.encodeNullableSerializableElement(descriptor, 11, ApiTrackingPage.serializer(), value.apiTracking)
    // Slug goes through encodeStringElement because the model property is a non-null String.
    output.encodeStringElement(descriptor, 12, value.slug)
    output.encodeNullableSerializableElement(descriptor, 13, ListSerializer(ApiAlert.serializer()), value.alerts)
    output.encodeNullableSerializableElement(descriptor, 14, ApiDeliveryRangeSerializer, value.deliveryRange)

    output.endStructure(descriptor)
  }

  /**
   * Positions match the descriptor indices, and index 12 is the only entry without .nullable.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    ListSerializer(ApiBanner.serializer()).nullable, ListSerializer(CarouselItemSerializer).nullable,
    LabelSerializer.nullable, serializer<Boolean>().nullable, serializer<String>().nullable,
    ApiPricesSerializer.nullable, ApiPricesSerializer.nullable,
    serializer<String>().nullable, ApiButtonSerializer.nullable, ApiButtonSerializer.nullable,
    ApiCrossSellSerializer.nullable, ApiTrackingPage.serializer().nullable, serializer<String>(), ListSerializer(ApiAlert.serializer()).nullable, ApiDeliveryRangeSerializer.nullable
  )

}
