/*
 * Encodes and decodes ApiSectionCategoryProducts as two nullable elements: the string under
 * app_description and the items list. Decoding reads whichever indices the decoder reports until
 * DECODE_DONE. Unlike a required field, a key that is absent or null leaves its property null, so
 * nothing throws for missing data. Element 0 always uses the built-in String serializer, while
 * element 1 takes its serializer from ApiSectionCategoryProducts.serializers()[1] in all three
 * methods.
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
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ApiSectionCategoryProductsSerializer :
    GeneratedSerializer<ApiSectionCategoryProducts> {
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.lanbedor.shared.api.fentezo.models.ApiSectionCategoryProducts",
      this, 2).apply {
        // The JSON key app_description maps to the description property. Elements are marked as
        // not optional here, but deserialize still builds a value when either key is absent.
        addElement("app_description", false)
        addElement("items", false)
      }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = ApiSectionCategoryProducts.serializers()
    // Both are wrapped as nullable so their descriptors accept null, which matches the nullable
    // decode and encode calls below.
    return arrayOf(String.serializer().nullable, serializers[1].nullable)
  }

  public override fun deserialize(decoder: Decoder): ApiSectionCategoryProducts {
    var seenFields = 0
    var description: String?
    var items: List<ApiCategoryProductItem>?
    val `desc`: SerialDescriptor = descriptor
    val `input`: CompositeDecoder = decoder.beginStructure(`desc`)
    val serializers = ApiSectionCategoryProducts.serializers()
    var decodedDescription: String? = null
    var decodedItems: List<ApiCategoryProductItem>? = null
    var `flag`: Boolean = true
    while (`flag`) {
      when (val `index` = `input`.decodeElementIndex(`desc`)) {
        CompositeDecoder.DECODE_DONE -> `flag` = false
        0 -> {
          // The nullable decode call lets an explicit JSON null through as null instead of
          // failing.
          decodedDescription =
              `input`.decodeNullableSerializableElement(`desc`, 0, String.serializer(), decodedDescription)
          seenFields = seenFields or 1
        }
        1 -> {
          decodedItems =
              `input`.decodeNullableSerializableElement(`desc`, 1, serializers[1], decodedItems) as
                  List<ApiCategoryProductItem>?
          seenFields = seenFields or 2
        }
        else -> throw UnknownFieldException(`index`)
      }
    }
    `input`.endStructure(`desc`)
    // Unseen elements keep their initial null. For example, input with only "items":[] gives
    // description null and items as an empty list.
    description = decodedDescription
    items = decodedItems
    return ApiSectionCategoryProducts(description, items)
  }

  public override fun serialize(encoder: Encoder, `value`: ApiSectionCategoryProducts) {
    val `desc`: SerialDescriptor = descriptor
    val `output`: CompositeEncoder = encoder.beginStructure(`desc`)
    val serializers = ApiSectionCategoryProducts.serializers()
    // Null values are still passed to the encoder, and the output format decides how they are
    // written.
    `output`.encodeNullableSerializableElement(`desc`, 0, String.serializer(), `value`.description)
    `output`.encodeNullableSerializableElement(`desc`, 1, serializers[1], `value`.items)
    `output`.endStructure(`desc`)
  }

  /**
   * The type has no type parameters, so there are no serializers to return.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
