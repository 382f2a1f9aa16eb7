/*
 * Converts collection items between ContainerData values and an encoded structure with the keys
 * title, image and navigation. The descriptor fixes those three keys at indices 0 to 2.
 * Deserialize walks the elements the decoder reports, records in a bit mask which indices arrived,
 * and builds ContainerData from the mask and the three values. Serialize writes the name, meta and
 * content properties back under the same indices.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package api.fentezo.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.serializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ApiCollectionsItemSerializer : GeneratedSerializer<ContainerData> {

  /**
   * Index order here is what deserialize, serialize and childSerializers all rely on, and the
   * false flag marks each element as not optional.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanbedor.shared.api.fentezo.models.ApiCollectionsItem", this, 3).apply {
    addElement("title", false)
    addElement("image", false)
    addElement("navigation", false)
  }

  override fun deserialize(decoder: Decoder): ContainerData {

    // Bit i is set once element i has been read
    val bitMasks = intArrayOf(0)

    var decodedSentinel0: String? = null
    var decodedSentinel1: ApiImage? = null
    var decodedSentinel2: ApiDestination? = null

    // The composite decoder shadows the parameter, so every read below goes through the opened
    // structure, and endStructure closes it after DECODE_DONE.
    val decoder = decoder.beginStructure(descriptor)

    loop@ while (true) {
      when (val elementIndex = decoder.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          decodedSentinel0 = decoder.decodeNullableSerializableElement(descriptor, 0, serializer<String>(), decodedSentinel0)
          bitMasks[0] = bitMasks[0] or (1 shl 0)
        }
        1 -> {
          decodedSentinel1 = decoder.decodeNullableSerializableElement(descriptor, 1, ApiImageSerializer, decodedSentinel1)
          bitMasks[0] = bitMasks[0] or (1 shl 1)
        }
        2 -> {
          decodedSentinel2 = decoder.decodeNullableSerializableElement(descriptor, 2, ApiDestinationSerializer, decodedSentinel2)
          bitMasks[0] = bitMasks[0] or (1 shl 2)
        }

        else -> throw UnknownFieldException(elementIndex)

      }
    }

    decoder.endStructure(descriptor)

    // No required-field check runs here, so an item with a key absent still decodes and that value
    // stays null; a title-only item carries mask 0b001 = 1.
    return ContainerData(
      bitMasks[0],
      decodedSentinel0,
      decodedSentinel1,
      decodedSentinel2
    )
  }

  override fun serialize(encoder: Encoder, value: ContainerData) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)

    // All three elements are written in index order, with nulls handed to the nullable element
    // encoder unchanged.
    output.encodeNullableSerializableElement(descriptor, 0, serializer<String>(), value.name)
    output.encodeNullableSerializableElement(descriptor, 1, ApiImageSerializer, value.meta)
    output.encodeNullableSerializableElement(descriptor, 2, ApiDestinationSerializer, value.content)

    output.endStructure(descriptor)
  }

  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(serializer<String>().nullable, ApiImageSerializer.nullable, ApiDestinationSerializer.nullable)
}
