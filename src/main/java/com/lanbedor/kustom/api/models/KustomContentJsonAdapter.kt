/*
 * Converts between a JSON object and a KustomContent, which needs both a nested definition and a
 * template_revision_id string. The definition is read and written by the adapter Moshi supplies
 * for KustomContentDefinition, so its optional fields follow that type's rules. Both fields are
 * required here: a JSON null fails at once, and an absent field fails after the object ends.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KustomContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("definition", "template_revision_id")

  private val definitionAdapter: JsonAdapter<KustomContentDefinition> =
      moshi.adapter(KustomContentDefinition::class.java, emptySet(), "definition")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "template_revision_id")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("KustomContent").append(')')
  }

  override fun fromJson(reader: JsonReader): KustomContent {
    reader.beginObject()
    var definition: KustomContentDefinition? = null
    var template_revision_id: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull reports the JSON name and the reader path, so a payload with
        // "definition": null fails at this point rather than producing a half-built object.
        0 ->
            definition = definitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("definition", "definition",
            reader)
        1 ->
            template_revision_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("template_revision_id",
            "template_revision_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Unlike the null checks inside the loop, this catches names that never appeared, for example
    // a payload carrying only template_revision_id.
    return KustomContent(
        definition = definition ?: throw Util.missingProperty("definition", "definition", reader),
        template_revision_id = template_revision_id ?: throw Util.missingProperty("template_revision_id",
            "template_revision_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: KustomContent?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("definition")
    definitionAdapter.toJson(writer, value.definition)
    writer.name("template_revision_id")
    stringAdapter.toJson(writer, value.template_revision_id)
    writer.endObject()
  }
}
