/*
 * Serializes ApiUser2 as a three-element structure of id, guest and a nested details object,
 * following the same pattern as the details serializer. Decoding collects each element as it
 * arrives, sets a mask bit per index and requires all three bits before building the user.
 * Encoding writes the three elements in order. The details element is handed to
 * ApiUserDetailsSerializer in both directions, so that serializer's own required-field rules apply
 * inside it.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

// Serializer in the form the serialization plugin generates, using the library's internal types.
internal object ApiUserSerializer : GeneratedSerializer<ApiUser2> {
  /**
   * Index order is 0 id, 1 guest, 2 details; the when branches and encode calls use these numbers
   * directly.
   */
  override val descriptor: SerialDescriptor =
    object : PluginGeneratedSerialDescriptor(
      "com.lanbedor.shared.api.common.models.ApiUser",
      this,
      3
    ) {
      init {
        addElement("id", isOptional = false)
        addElement("guest", isOptional = false)
        addElement("details", isOptional = false)
      }
    }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer.nullable,
    BooleanSerializer.nullable,
    ApiUserDetailsSerializer.nullable
  )

  override fun deserialize(decoder: Decoder): ApiUser2 {
    val dec = decoder.beginStructure(descriptor)
    var id: String? = null
    var guest: Boolean? = null
    var details: ApiUserDetails? = null
    // Bit per element that was read
    var seen = 0
    loop@ while (true) {
      when (val i = dec.decodeElementIndex(descriptor)) {
        0 -> {
          id = dec.decodeNullableSerializableElement(
            descriptor,
            0,
            StringSerializer,
            id
          )
          seen = seen or 1
        }
        1 -> {
          guest = dec.decodeNullableSerializableElement(
            descriptor,
            1,
            BooleanSerializer,
            guest
          )
          seen = seen or 2
        }
        2 -> {
          // A present details object is fully decoded by ApiUserDetailsSerializer, which fails if
          // any of its eleven keys is absent; a null details skips that check.
          details = dec.decodeNullableSerializableElement(
            descriptor,
            2,
            ApiUserDetailsSerializer,
            details
          )
          seen = seen or 4
        }
        -1 -> break@loop
        else -> throw UnknownFieldException(i)
      }
    }
    dec.endStructure(descriptor)
    // Every element is required
    if ((seen and 7) != 7) {
      // 7 covers bits 0 to 2; for instance, input with only id and details gives seen = 5, so the
      // guest key is reported missing.
      throwMissingFieldException(seen, 7, descriptor)
    }
    // Every field may be null: a key with a null value sets its bit just like a non-null one.
    return ApiUser2(
      id = id,
      guest = guest,
      details = details
    )
  }

  override fun serialize(encoder: Encoder, value: ApiUser2) {
    val enc = encoder.beginStructure(descriptor)
    enc.encodeNullableSerializableElement(
      descriptor,
      0,
      StringSerializer,
      value.id
    )
    enc.encodeNullableSerializableElement(
      descriptor,
      1,
      BooleanSerializer,
      value.guest
    )
    enc.encodeNullableSerializableElement(
      descriptor,
      2,
      ApiUserDetailsSerializer,
      value.details
    )
    enc.endStructure(descriptor)
  }

  /**
   * No type parameters, so the array is empty.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
