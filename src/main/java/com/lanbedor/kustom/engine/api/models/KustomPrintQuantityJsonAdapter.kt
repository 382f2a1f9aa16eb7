/*
 * Converts KustomPrintQuantity to and from JSON through Moshi. Both fields are mandatory. A JSON
 * null for either one fails as soon as it is read, and a key that never appears fails once the
 * whole object has been consumed. Unknown keys are skipped. toJson writes both keys in a fixed
 * order and rejects a null value.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class KustomPrintQuantityJsonAdapter(moshi: Moshi) : JsonAdapter<KustomPrintQuantity>() {
  /**
   * Index 0 is page_key and index 1 is quantity, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page_key", "quantity")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pageKey")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")

  public override fun fromJson(reader: JsonReader): KustomPrintQuantity {
    var pageKey: String? = null
    var quantity: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null, such as {"page_key": null}, throws here and reports both the Kotlin
        // property name and the JSON name.
        0 -> pageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageKey",
            "page_key", reader)
        1 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
            "quantity", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and its value lets extra fields pass without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The absence checks run only after endObject. For example, {"quantity": 2} is read fully and
    // then throws missingProperty for pageKey.
    return KustomPrintQuantity(
        pageKey = pageKey ?: throw Util.missingProperty("pageKey", "page_key", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: KustomPrintQuantity?): Unit {
    // A null value is refused here, so nullable use needs nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page_key")
    stringAdapter.toJson(writer, value.pageKey)
    writer.name("quantity")
    intAdapter.toJson(writer, value.quantity)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("KustomPrintQuantity").append(')') }
}
