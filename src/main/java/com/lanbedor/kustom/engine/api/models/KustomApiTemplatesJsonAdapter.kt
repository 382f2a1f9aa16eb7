/*
 * Converts KustomApiTemplates to and from a JSON object with a single "template_revision" field,
 * which maps to the Kotlin property revision. Reading scans every name in the object, decodes that
 * field with the KustomTemplatesRevision adapter and skips any other name with its value. A null
 * value or an absent key throws a Moshi data exception that names both the property and the JSON
 * key. Writing emits only that field, and a null wrapper is rejected.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("LocalVariableName", "MemberVisibilityCanBePrivate", "UNCHECKED_CAST")
internal class KustomApiTemplatesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KustomApiTemplates>() {
  /**
   * selectName returns 0 for "template_revision" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("template_revision")

  private val revisionAdapter: JsonAdapter<KustomTemplatesRevision> = moshi.adapter(KustomTemplatesRevision::class.java,
      emptySet(), "revision")

  /**
   * 40 is the exact length: 21 for "GeneratedJsonAdapter(", 18 for "KustomApiTemplates" and 1 for
   * ")".
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("KustomApiTemplates").append(')')
  }

  override fun fromJson(reader: JsonReader): KustomApiTemplates {
    reader.beginObject()
    var revision: KustomTemplatesRevision? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null value fails here. A repeated key keeps only its last value.
        0 -> revision = revisionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("revision",
            "template_revision", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped too, so the reader lands on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null here means the key never appeared in the object.
    return KustomApiTemplates(
        revision = revision ?: throw Util.missingProperty("revision", "template_revision", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: KustomApiTemplates?): Unit {
    // A null value must go through nullSafe() instead.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("template_revision")
    revisionAdapter.toJson(writer, value_.revision)
    writer.endObject()
  }
}
