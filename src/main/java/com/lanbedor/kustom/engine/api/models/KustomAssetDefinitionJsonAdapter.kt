/*
 * Converts KustomAssetDefinition to and from a JSON object with the string fields "key" and
 * "asset_id". Both are decoded by a single String adapter. Fields may come in any order:
 * {"asset_id":"a","x":1,"key":"k"} gives key "k" and assetId "a", and "x" is skipped. A null or
 * absent field throws a Moshi data exception naming it, and writing emits "key" first, then
 * "asset_id".
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("LocalVariableName", "MemberVisibilityCanBePrivate", "UNCHECKED_CAST")
internal class KustomAssetDefinitionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KustomAssetDefinition>() {
  /**
   * selectName returns 0 for "key" and 1 for "asset_id", matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "asset_id")

  /**
   * Both fields are Strings, so they share this adapter. "key" only labels its error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  /**
   * 43 is the exact length: 21 + 21 for "KustomAssetDefinition" + 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("KustomAssetDefinition").append(')')
  }

  override fun fromJson(reader: JsonReader): KustomAssetDefinition {
    reader.beginObject()
    var key: String? = null
    var assetId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected, and a repeated key keeps its last value.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId", "asset_id",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Either field left null here was absent, and the check reports which one.
    return KustomAssetDefinition(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: KustomAssetDefinition?): Unit {
    // A nullable value needs nullSafe().
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("asset_id")
    stringAdapter.toJson(writer, value_.assetId)
    writer.endObject()
  }
}
