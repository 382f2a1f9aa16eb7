/*
 * Encodes and decodes ApiDeliveryRange as a structure of two elements, standard and express, each
 * a list of ints. The descriptor fixes the names and indices, and childSerializers, deserialize
 * and serialize all take element serializers from ApiDeliveryRange.serializers() by those same
 * indices, so index 0 and 1 must match that array's order. Decoding accepts the keys in any order
 * but requires both. The file-level suppression lets it use serialization internals.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package api.fentezo.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ApiDeliveryRangeSerializer : GeneratedSerializer<ApiDeliveryRange> {
  /**
   * The false flag marks each element as required, and the count of 2 must equal the number of
   * addElement calls.
   */
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.lanbedor.shared.api.fentezo.models.ApiDeliveryRange",
      this, 2).apply {
        addElement("standard", false)
        addElement("express", false)
      }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = ApiDeliveryRange.serializers()
    return arrayOf(serializers[0], serializers[1])
  }

  public override fun deserialize(decoder: Decoder): ApiDeliveryRange {
    var seenFields = 0
    var standard: List<Int>
    var express: List<Int>
    val `desc`: SerialDescriptor = descriptor
    val `input`: CompositeDecoder = decoder.beginStructure(`desc`)
    val serializers = ApiDeliveryRange.serializers()
    var decodedStandard: List<Int>? = null
    var decodedExpress: List<Int>? = null
    var `flag`: Boolean = true
    while (`flag`) {
      // Loops until the decoder reports DECODE_DONE, so keys may arrive in any order. An index
      // outside 0 and 1 throws UnknownFieldException.
      when (val `index` = `input`.decodeElementIndex(`desc`)) {
        CompositeDecoder.DECODE_DONE -> `flag` = false
        0 -> {
          decodedStandard =
              `input`.decodeSerializableElement(`desc`, 0, serializers[0], decodedStandard) as
                  List<Int>?
          seenFields = seenFields or 1
        }
        1 -> {
          decodedExpress =
              `input`.decodeSerializableElement(`desc`, 1, serializers[1], decodedExpress) as
                  List<Int>?
          seenFields = seenFields or 2
        }
        else -> throw UnknownFieldException(`index`)
      }
    }
    // endStructure is called only after DECODE_DONE and before the constructor runs, which closes
    // the structure the decoder opened.
    `input`.endStructure(`desc`)
    // A missing key leaves its variable null, and the !! then throws. For example, input with only
    // "standard":[1,3] fails on the express line.
    standard = decodedStandard!!
    express = decodedExpress!!
    return ApiDeliveryRange(standard, express)
  }

  public override fun serialize(encoder: Encoder, `value`: ApiDeliveryRange) {
    val `desc`: SerialDescriptor = descriptor
    val `output`: CompositeEncoder = encoder.beginStructure(`desc`)
    val serializers = ApiDeliveryRange.serializers()
    // Both lists are always written, in index order, because neither may be null.
    `output`.encodeSerializableElement(`desc`, 0, serializers[0], `value`.standard)
    `output`.encodeSerializableElement(`desc`, 1, serializers[1], `value`.express)
    `output`.endStructure(`desc`)
  }

  /**
   * The type has no type parameters, so there are no serializers to return.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
