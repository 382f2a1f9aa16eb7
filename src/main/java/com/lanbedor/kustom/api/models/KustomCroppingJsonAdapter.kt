/*
 * Maps KustomCropping to and from a flat JSON object of six keys through Moshi's streaming API.
 * fromJson reads the keys in any order into nullable locals, skips unknown ones, and constructs
 * the value after endObject. Each of the six keys must be present and non-null, or a
 * JsonDataException is thrown. toJson emits the keys in the order x, y, width, height, rotation,
 * default. One Int adapter and one Boolean adapter are fetched from Moshi once at construction and
 * reused on every call.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KustomCroppingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KustomCropping>() {
  /**
   * The when in fromJson dispatches on positions 0 to 5, so any reordering of this list must be
   * matched there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "width", "height",
      "rotation", "default")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "x")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "default")

  override fun fromJson(reader: JsonReader): KustomCropping {
    var x: Int? = null
    var y: Int? = null
    var width: Int? = null
    var height: Int? = null
    var rotation: Int? = null
    var default: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value, since each branch simply reassigns the local.
      when (reader.selectName(options)) {
        0 -> x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
        1 -> y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y",
            reader)
        2 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        3 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        4 -> rotation = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("rotation", "rotation", reader)
        5 -> default = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("default",
            "default", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KustomCropping(
        x = x ?: throw Util.missingProperty("x", "x", reader),
        y = y ?: throw Util.missingProperty("y", "y", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader),
        rotation = rotation ?: throw Util.missingProperty("rotation", "rotation", reader),
        default = default ?: throw Util.missingProperty("default", "default", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: KustomCropping?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    intAdapter.toJson(writer, value.x)

    writer.name("y")
    intAdapter.toJson(writer, value.y)

    writer.name("width")
    intAdapter.toJson(writer, value.width)

    writer.name("height")
    intAdapter.toJson(writer, value.height)

    writer.name("rotation")
    intAdapter.toJson(writer, value.rotation)

    writer.name("default")
    booleanAdapter.toJson(writer, value.default)

    writer.endObject()
  }

  /**
   * 36 is the exact label length: 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("KustomCropping").append(')')
  }
}
