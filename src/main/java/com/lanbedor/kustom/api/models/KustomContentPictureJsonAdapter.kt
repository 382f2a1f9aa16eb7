/*
 * Reads and writes KustomContentPicture, whose four properties are all required and non-null.
 * Values are gathered in nullable locals while the object is read. An explicit null for a known
 * key fails at once through Util.unexpectedNull, and a key that never appeared fails after the
 * closing brace through Util.missingProperty, so a returned picture has every field set. Unknown
 * keys are skipped.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KustomContentPictureJsonAdapter(moshi: Moshi) : JsonAdapter<KustomContentPicture>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "editable_picture_key",
      "selection_photo_key",
      "cropping",
      "filter_tag",
  )

  /**
   * Named after editable_picture_key, but it also reads selection_photo_key and filter_tag.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "editable_picture_key")

  private val croppingAdapter: JsonAdapter<KustomCropping> =
      moshi.adapter<KustomCropping>(KustomCropping::class.java, emptySet(), "cropping")

  override fun fromJson(reader: JsonReader): KustomContentPicture {
    var editablePictureKey: String? = null
    var selectionPhotoKey: String? = null
    var cropping: KustomCropping? = null
    var filterTag: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both error helpers take the property name and the JSON name, which are identical here
        // because the data class uses the snake_case names directly.
        0 -> editablePictureKey = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("editable_picture_key", "editable_picture_key", reader)
        1 -> selectionPhotoKey = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("selection_photo_key", "selection_photo_key", reader)
        2 -> cropping = croppingAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cropping", "cropping", reader)
        3 -> filterTag = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("filter_tag", "filter_tag", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding only cropping and filter_tag reaches this point with
    // editablePictureKey null, so missingProperty is thrown for editable_picture_key before any
    // later field is checked.
    return KustomContentPicture(
        editable_picture_key = editablePictureKey ?: throw
            Util.missingProperty("editable_picture_key", "editable_picture_key", reader),
        selection_photo_key = selectionPhotoKey ?: throw
            Util.missingProperty("selection_photo_key", "selection_photo_key", reader),
        cropping = cropping ?: throw Util.missingProperty("cropping", "cropping", reader),
        filter_tag = filterTag ?: throw Util.missingProperty("filter_tag", "filter_tag", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: KustomContentPicture?): Unit {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("editable_picture_key")
    stringAdapter.toJson(writer, value.editable_picture_key)
    writer.name("selection_photo_key")
    stringAdapter.toJson(writer, value.selection_photo_key)
    writer.name("cropping")
    croppingAdapter.toJson(writer, value.cropping)
    writer.name("filter_tag")
    stringAdapter.toJson(writer, value.filter_tag)
    writer.endObject()
  }

  /**
   * 42 is the length of the text: 21 for the prefix, 20 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("KustomContentPicture").append(')')
  }
}
