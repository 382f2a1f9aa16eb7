/*
 * Maps offer blocks between ApiOffers and a four-key structure with the keys title, subtitle,
 * items and delivery_range. Deserialize reads elements in any order into nullable locals and marks
 * each in a bit mask. It then closes the structure, throws unless all four keys were seen, and
 * builds ApiOffers in index order. Serialize writes the title, subtitle, packages and
 * deliveryRange properties back under the same indices.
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
object ApiOffersSerializer : GeneratedSerializer<ApiOffers> {

  /**
   * The key items holds the list that the model exposes as packages, and its index, 2, links the
   * descriptor, both directions and childSerializers.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanbedor.shared.api.fentezo.models.ApiOffers", this, 4).apply {
    addElement("title", false)
    addElement("subtitle", false)
    addElement("items", false)
    addElement("delivery_range", false)
  }

  override fun deserialize(decoder: Decoder): ApiOffers {

    // Bit i is set once element i has been read
    val bitMasks = intArrayOf(0)

    var decodedSentinel0: String? = null
    var decodedSentinel1: String? = null
    var decodedSentinel2: List<ApiPackage>? = null
    var decodedSentinel3: ApiDeliveryRange? = null

    val decoder = decoder.beginStructure(descriptor)

    loop@ while (true) {
      when (val elementIndex = decoder.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          decodedSentinel0 = decoder.decodeNullableSerializableElement(descriptor, 0, serializer<String>(), decodedSentinel0)
          bitMasks[0] = bitMasks[0] or (1 shl 0)
        }
        1 -> {
          decodedSentinel1 = decoder.decodeNullableSerializableElement(descriptor, 1, serializer<String>(), decodedSentinel1)
          bitMasks[0] = bitMasks[0] or (1 shl 1)
        }
        2 -> {
          // Each entry in the list is decoded with ApiPackageSerializer, and the same list
          // serializer is used when encoding.
          decodedSentinel2 = decoder.decodeNullableSerializableElement(descriptor, 2, ListSerializer(ApiPackageSerializer), decodedSentinel2)
          bitMasks[0] = bitMasks[0] or (1 shl 2)
        }
        3 -> {

          decodedSentinel3 = decoder.decodeNullableSerializableElement(descriptor, 3, ApiDeliveryRangeSerializer, decodedSentinel3)
          bitMasks[0] = bitMasks[0] or (1 shl 3)

        }

        else -> throw UnknownFieldException(elementIndex)

      }
    }

    decoder.endStructure(descriptor)

    // 0b1111 = 15 means all four keys were seen. A key given with a null value still sets its bit,
    // but an absent delivery_range leaves 0b0111 = 7 and ends in throwMissingFieldException.
    if (bitMasks[0] != 0b1111) {
      throwMissingFieldException(bitMasks[0], 0b1111, descriptor)
    }
    // Arguments follow descriptor order, and any of the four may be null after a passing check.
    return ApiOffers(
      decodedSentinel0,
      decodedSentinel1,
      decodedSentinel2,
      decodedSentinel3
    )
  }

  override fun serialize(encoder: Encoder, value: ApiOffers) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)

    // All four elements are written in descriptor order, with nulls passed to the nullable element
    // encoder unchanged.
    output.encodeNullableSerializableElement(descriptor, 0, serializer<String>(), value.title)
    output.encodeNullableSerializableElement(descriptor, 1, serializer<String>(), value.subtitle)
    output.encodeNullableSerializableElement(descriptor, 2, ListSerializer(ApiPackageSerializer), value.packages)
    output.encodeNullableSerializableElement(descriptor, 3, ApiDeliveryRangeSerializer, value.deliveryRange)

    output.endStructure(descriptor)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    serializer<String>().nullable, serializer<String>().nullable, ListSerializer(ApiPackageSerializer).nullable,
    ApiDeliveryRangeSerializer.nullable
  )

}
