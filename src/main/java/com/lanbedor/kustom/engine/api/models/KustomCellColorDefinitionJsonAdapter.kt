/*
 * Converts KustomCellColorDefinition to and from a JSON object whose key, active and inactive
 * names are all required. fromJson reads the object once into one local per field and builds the
 * result only after endObject. A missing or null field therefore fails with an exception from
 * Util. toJson writes the three fields in a fixed order, and the same colorAdapter serves both
 * active and inactive.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KustomCellColorDefinitionJsonAdapter(moshi: Moshi) :
    JsonAdapter<KustomCellColorDefinition>() {
  /**
   * This order fixes the indexes that selectName returns: 0 is key, 1 is active and 2 is inactive.
   * Reordering the names means renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "key",
      "active",
      "inactive"
  )

  private val keyAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java, emptySet(), "key"
  )

  private val colorAdapter: JsonAdapter<KustomCellColor> = moshi.adapter<KustomCellColor>(
      KustomCellColor::class.java, emptySet(), "active"
  )

  /**
   * 47 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 25 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("KustomCellColorDefinition")
        .append(')')
  }

  override fun fromJson(reader: JsonReader): KustomCellColorDefinition {
    var key: String? = null
    var active: KustomCellColor? = null
    var inactive: KustomCellColor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here, while an absent name is caught only when the
        // result is built. If a name is repeated, its last value wins.
        0 -> key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
            "key", reader)
        1 -> active = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
            "active", reader)
        2 -> inactive = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inactive",
            "inactive", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KustomCellColorDefinition(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        active = active ?: throw Util.missingProperty("active", "active", reader),
        inactive = inactive ?: throw Util.missingProperty("inactive", "inactive", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: KustomCellColorDefinition?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    keyAdapter.toJson(writer, value.key)
    writer.name("active")
    colorAdapter.toJson(writer, value.active)
    writer.name("inactive")
    colorAdapter.toJson(writer, value.inactive)
    writer.endObject()
  }
}
