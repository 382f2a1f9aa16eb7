/*
 * Reads and writes the revision model with Moshi, passing the nested definition object to the
 * definition adapter taken from the same Moshi instance. Unlike that adapter, it enforces the
 * non-null constructor: an explicit null fails as soon as it is read, and a missing key fails only
 * after the object closes.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class KustomTemplatesRevisionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KustomTemplatesRevision>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "definition",
      "asset_url_template")

  /**
   * Shared by id and asset_url_template.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val definitionAdapter: JsonAdapter<KustomTemplatesDefinition?> =
      moshi.adapter(KustomTemplatesDefinition::class.java, emptySet(), "definition")

  override fun toString(): String = "GeneratedJsonAdapter(${"KustomTemplatesRevision"})"

  override fun fromJson(reader: JsonReader): KustomTemplatesRevision {
    var id: String? = null
    var definition: KustomTemplatesDefinition? = null
    var assetUrlTemplate: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 ->
            definition = definitionAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("definition", "definition", reader)

        2 ->
            assetUrlTemplate = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("assetUrlTemplate", "asset_url_template", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-key checks run only here, after endObject, so {"id": "a"} is read to the end and
    // then fails with missingProperty for definition, the first absent field in argument order.
    return KustomTemplatesRevision(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        definition = definition ?: throw Util.missingProperty("definition", "definition",
            reader),
        assetUrlTemplate = assetUrlTemplate ?: throw Util.missingProperty("assetUrlTemplate",
            "asset_url_template", reader)
    )
  }

  /**
   * The model's properties are non-null, so every written key gets a real value and the definition
   * is written as a nested object by its own adapter.
   */
  override fun toJson(writer: JsonWriter, value: KustomTemplatesRevision?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("definition")
    definitionAdapter.toJson(writer, value.definition)
    writer.name("asset_url_template")
    stringAdapter.toJson(writer, value.assetUrlTemplate)
    writer.endObject()
  }
}
