/*
 * Converts between a JSON object holding the string fields "key" and "asset_id" and a
 * KustomAssetDefinition, using Moshi's streaming reader and writer with one shared String adapter.
 * fromJson reads names in any order and skips unknown ones. Both properties are required, so it
 * fails on an explicit JSON null and on an absent field.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KustomAssetDefinitionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomAssetDefinition>() {
  /**
   * selectName returns the position of a matched name in this table, so this order must match the
   * when branches: 0 is key and 1 is asset_id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "asset_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("KustomAssetDefinition").append(')')
  }

  override fun fromJson(reader: JsonReader): KustomAssetDefinition {
    reader.beginObject()
    var key: String? = null
    var assetId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 ->
            assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId", "asset_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent fields are caught only after endObject, so a payload like {"key":"a"} is read in full
    // and then throws missingProperty for assetId.
    return KustomAssetDefinition(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: KustomAssetDefinition?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("asset_id")
    stringAdapter.toJson(writer, value.assetId)
    writer.endObject()
  }
}
