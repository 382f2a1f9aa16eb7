/*
 * Maps a content page between JSON objects and KustomContentPage, covering four string keys and
 * three lists. One string adapter serves all four string keys, and one list adapter serves both
 * editable_texts and forced_texts, since both hold KustomContentText elements. fromJson gathers
 * values in locals and builds the page once the object closes, and toJson writes all seven keys
 * back in the order of the options list.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomContentPageJsonAdapter(moshi: Moshi) : JsonAdapter<KustomContentPage>() {
  /**
   * The index of each name is its branch number in fromJson's when, so adding or reordering names
   * means changing the branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "key",
      "background_color",
      "background_color_key",
      "page_definition_key",
      "editable_pictures",
      "editable_texts",
      "forced_texts",
  )

  /**
   * Shared by all four string fields, even though it is requested under the name key.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "key")

  private val editablePicturesAdapter: JsonAdapter<List<KustomContentPicture>> =
      moshi.adapter<List<KustomContentPicture>>(
          Types
              .newParameterizedType(List::class.java, KustomContentPicture::class.java),
          emptySet(), "editablePictures"
      )

  private val editableTextsAdapter: JsonAdapter<List<KustomContentText>> =
      moshi.adapter<List<KustomContentText>>(
          Types
              .newParameterizedType(List::class.java, KustomContentText::class.java),
          emptySet(), "editableTexts"
      )

  override fun fromJson(reader: JsonReader): KustomContentPage {
    var key: String? = null
    var backgroundColor: String? = null
    var backgroundColorKey: String? = null
    var pageDefinitionKey: String? = null
    var editablePictures: List<KustomContentPicture>? = null
    var editableTexts: List<KustomContentText>? = null
    var forcedTexts: List<KustomContentText>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader)
        1 -> backgroundColor = stringAdapter.fromJson(reader)
        2 -> backgroundColorKey = stringAdapter.fromJson(reader)
        3 -> pageDefinitionKey = stringAdapter.fromJson(reader)
        4 -> editablePictures = editablePicturesAdapter.fromJson(reader)
        5 -> editableTexts = editableTextsAdapter.fromJson(reader)
        // A missing key leaves its field null and a repeated key keeps its last value, as in the
        // other branches.
        6 -> forcedTexts = editableTextsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The JSON key background_color_key feeds the parameter colorKey, and toJson reads it back
    // from value.colorKey, so renaming either side must keep the pair matched.
    return KustomContentPage(
        key = key,
        backgroundColor = backgroundColor,
        colorKey = backgroundColorKey,
        pageDefinitionKey = pageDefinitionKey,
        editablePictures = editablePictures,
        editableTexts = editableTexts,
        forcedTexts = forcedTexts
    )
  }

  override fun toJson(writer: JsonWriter, value: KustomContentPage?): Unit {
    // A null page is rejected rather than written, and a null-tolerant version of this adapter
    // comes from calling nullSafe on it.
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("background_color")
    stringAdapter.toJson(writer, value.backgroundColor)
    writer.name("background_color_key")
    stringAdapter.toJson(writer, value.colorKey)
    writer.name("page_definition_key")
    stringAdapter.toJson(writer, value.pageDefinitionKey)
    writer.name("editable_pictures")
    editablePicturesAdapter.toJson(writer, value.editablePictures)
    writer.name("editable_texts")
    editableTextsAdapter.toJson(writer, value.editableTexts)
    writer.name("forced_texts")
    editableTextsAdapter.toJson(writer, value.forcedTexts)
    writer.endObject()
  }

  /**
   * 39 matches the built text: 21 characters of prefix, 17 of the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("KustomContentPage").append(')')
  }
}
