/*
 * Converts KustomPrintQuantity to and from a JSON object with the keys page_key and quantity. Both
 * fields are required. fromJson throws if either key is missing or holds a null, and it skips any
 * other key. toJson writes both keys in a fixed order.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class KustomPrintQuantityJsonAdapter(moshi: Moshi) :
    JsonAdapter<KustomPrintQuantity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("page_key", "quantity")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "page_key")

  /**
   * javaPrimitiveType gives a non-null Int adapter, which matches the non-null quantity property.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "quantity")

  /**
   * 41 is 21 characters for the prefix, 19 for "KustomPrintQuantity" and 1 for ')'.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("KustomPrintQuantity").append(')') }

  override fun fromJson(reader: JsonReader): KustomPrintQuantity {
    reader.beginObject()
    var page_key: String? = null
    var quantity: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is rejected at once, with both the property name and the JSON name included
        // in the error.
        0 -> page_key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page_key",
            "page_key", reader)
        1 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
            "quantity", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and that null is turned into a
    // missing-property error here.
    return KustomPrintQuantity(
        page_key = page_key ?: throw Util.missingProperty("page_key", "page_key", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
    )
  }

  /**
   * Throws for a null value, so a caller that may pass null must wrap this adapter in nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: KustomPrintQuantity?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page_key")
    stringAdapter.toJson(writer, value.page_key)
    writer.name("quantity")
    intAdapter.toJson(writer, value.quantity)
    writer.endObject()
  }
}
