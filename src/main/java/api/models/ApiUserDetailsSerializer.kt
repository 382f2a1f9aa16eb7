/*
 * Converts ApiUserDetails to and from any kotlinx.serialization format through an eleven-element
 * descriptor. Deserialize takes elements in whatever order the decoder reports them, stores each
 * in a local and sets one mask bit per index. Once the structure is closed, it rejects input that
 * lacks any of the eleven keys, even though each value may be null. Serialize writes all eleven
 * elements in index order. The descriptor, childSerializers and both methods must agree on the
 * same index for each field, and the two amount fields go through ApiAmountSerializer.instance.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.models

import com.lanbedor.api.v2.model.ApiAmount
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

// Serializer in the form the serialization plugin generates, using the library's internal types.
internal object ApiUserDetailsSerializer : GeneratedSerializer<ApiUserDetails> {
  /**
   * The order of addElement calls fixes each field's index, which the decode branches, encode
   * calls and childSerializers all use by number, so inserting a name in the middle shifts every
   * later index; the 11 passed above is the element count.
   */
  override val descriptor: SerialDescriptor =
    object : PluginGeneratedSerialDescriptor(
      "com.lanbedor.shared.api.common.models.ApiUserDetails",
      this,
      11
    ) {
      init {
        // isOptional = false makes each key required for the mask check in deserialize; a null
        // value still counts, since every element is nullable.
        addElement("email", isOptional = false)
        addElement("firstname", isOptional = false)
        addElement("lastname", isOptional = false)
        addElement("gender", isOptional = false)
        addElement("has_children", isOptional = false)
        addElement("photo_count", isOptional = false)
        addElement("birth", isOptional = false)
        addElement("sponsor_promo_code", isOptional = false)
        addElement("opt_in", isOptional = false)
        addElement("wallet", isOptional = false)
        addElement("referral_amount", isOptional = false)
      }
    }

  /**
   * Nullable entries match the nullable decode and encode calls; wallet and referral_amount both
   * use ApiAmountSerializer.instance.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    BooleanSerializer.nullable,
    IntSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    BooleanSerializer.nullable,
    ApiAmountSerializer.instance.nullable,
    ApiAmountSerializer.instance.nullable
  )

  override fun deserialize(decoder: Decoder): ApiUserDetails {
    val dec = decoder.beginStructure(descriptor)
    var email: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var gender: String? = null
    var hasChildren: Boolean? = null
    var photoCount: Int? = null
    var birth: String? = null
    var sponsorPromoCode: String? = null
    var optIn: Boolean? = null
    var wallet: ApiAmount? = null
    var referralAmount: ApiAmount? = null
    // Bit per element that was read
    var seen = 0
    // decodeElementIndex yields the next element index present in the input, or -1 once the
    // structure ends; an index past 10 raises UnknownFieldException.
    loop@ while (true) {
      when (val i = dec.decodeElementIndex(descriptor)) {
        0 -> {
          // The current local is passed as the previous value and the result replaces it, so with
          // a repeated key the local ends with the last decode's result.
          email = dec.decodeNullableSerializableElement(
            descriptor,
            0,
            StringSerializer,
            email
          )
          // Index i sets bit 1 shl i: email sets 0x1, and referral_amount at index 10 sets 0x400.
          seen = seen or 0x1
        }
        1 -> {
          firstname = dec.decodeNullableSerializableElement(
            descriptor,
            1,
            StringSerializer,
            firstname
          )
          seen = seen or 0x2
        }
        2 -> {
          lastname = dec.decodeNullableSerializableElement(
            descriptor,
            2,
            StringSerializer,
            lastname
          )
          seen = seen or 0x4
        }
        3 -> {
          gender = dec.decodeNullableSerializableElement(
            descriptor,
            3,
            StringSerializer,
            gender
          )
          seen = seen or 0x8
        }
        4 -> {
          hasChildren = dec.decodeNullableSerializableElement(
            descriptor,
            4,
            BooleanSerializer,
            hasChildren
          )
          seen = seen or 0x10
        }
        5 -> {
          photoCount = dec.decodeNullableSerializableElement(
            descriptor,
            5,
            IntSerializer,
            photoCount
          )
          seen = seen or 0x20
        }
        6 -> {
          birth = dec.decodeNullableSerializableElement(descriptor, 6, StringSerializer, birth)
          seen = seen or 0x40
        }
        7 -> {
          sponsorPromoCode = dec.decodeNullableSerializableElement(
            descriptor,
            7,
            StringSerializer,
            sponsorPromoCode
          )
          seen = seen or 0x80
        }
        8 -> {
          optIn = dec.decodeNullableSerializableElement(
            descriptor,
            8,
            BooleanSerializer,
            optIn
          )
          seen = seen or 0x100
        }
        9 -> {
          // Amounts use ApiAmountSerializer.instance, the same serializer childSerializers lists
          // at indices 9 and 10.
          wallet = dec.decodeNullableSerializableElement(
            descriptor,
            9,
            ApiAmountSerializer.instance,
            wallet
          )
          seen = seen or 0x200
        }
        10 -> {
          referralAmount = dec.decodeNullableSerializableElement(
            descriptor,
            10,
            ApiAmountSerializer.instance,
            referralAmount
          )
          seen = seen or 0x400
        }
        -1 -> break@loop
        else -> throw UnknownFieldException(i)
      }
    }
    dec.endStructure(descriptor)
    // Every element is required
    if ((seen and 0x7ff) != 0x7ff) {
      // 0x7ff is the eleven low bits, one per element; input missing only birth leaves seen at
      // 0x7bf, and throwMissingFieldException uses the mask and descriptor to name the absent key.
      throwMissingFieldException(seen, 0x7ff, descriptor)
    }
    // Any argument may be null: a key sent with a null value sets its bit and passes the check.
    return ApiUserDetails(
      email = email,
      firstname = firstname,
      lastname = lastname,
      gender = gender,
      hasChildren = hasChildren,
      photoCount = photoCount,
      birth = birth,
      sponsorPromoCode = sponsorPromoCode,
      optIn = optIn,
      wallet = wallet,
      referralAmount = referralAmount
    )
  }

  /**
   * Writes all eleven elements in index order, handing nulls to the encoder as they are rather
   * than skipping them here.
   */
  override fun serialize(encoder: Encoder, value: ApiUserDetails) {
    val enc = encoder.beginStructure(descriptor)
    enc.encodeNullableSerializableElement(
      descriptor,
      0,
      StringSerializer,
      value.email
    )
    enc.encodeNullableSerializableElement(
      descriptor,
      1,
      StringSerializer,
      value.firstname
    )
    enc.encodeNullableSerializableElement(
      descriptor,
      2,
      StringSerializer,
      value.lastname
    )
    enc.encodeNullableSerializableElement(
      descriptor,
      3,
      StringSerializer,
      value.gender
    )
    enc.encodeNullableSerializableElement(
      descriptor,
      4,
      BooleanSerializer,
      value.hasChildren
    )
    enc.encodeNullableSerializableElement(
      descriptor,
      5,
      IntSerializer,
      value.photoCount
    )
    enc.encodeNullableSerializableElement(
      descriptor,
      6,
      StringSerializer,
      value.birth
    )
    enc.encodeNullableSerializableElement(
      descriptor,
      7,
      StringSerializer,
      value.sponsorPromoCode
    )
    enc.encodeNullableSerializableElement(
      descriptor,
      8,
      BooleanSerializer,
      value.optIn
    )
    // Index 9 and ApiAmountSerializer.instance mirror the wallet branch of deserialize.
    enc.encodeNullableSerializableElement(
      descriptor,
      9,
      ApiAmountSerializer.instance,
      value.wallet
    )
    enc.encodeNullableSerializableElement(
      descriptor,
      10,
      ApiAmountSerializer.instance,
      value.referralAmount
    )
    // Pairs with beginStructure above and must come after the last element.
    enc.endStructure(descriptor)
  }

  /**
   * ApiUserDetails has no type parameters, so the array is empty.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
