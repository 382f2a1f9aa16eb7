/*
 * Converts a page configuration between JSON and KustomContentPageConfiguration with Moshi, using
 * three snake_case keys. Each key gets its own delegate adapter, built once from the Moshi
 * instance, so the nested filter type and its list are handled by the adapters Moshi supplies.
 * Reading collects values in locals and builds the object only after the closing brace, and
 * writing emits the keys in a fixed order.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomContentPageConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KustomContentPageConfiguration>() {
  /**
   * Positions here are the indices that selectName returns, so the when branches in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "force_pack_color",
      "forced_layouts",
      "add_next",
  )

  private val forcePackColorAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "forcePackColor")

  private val forcedLayoutsAdapter: JsonAdapter<List<@JvmSuppressWildcards KustomFilterType>?> =
      moshi.adapter<List<@JvmSuppressWildcards KustomFilterType>?>(
          Types
              .newParameterizedType(List::class.java, KustomFilterType::class.java),
          emptySet(), "forcedLayouts"
      )

  private val addNextAdapter: JsonAdapter<KustomFilterType> =
      moshi.adapter<KustomFilterType>(KustomFilterType::class.java, emptySet(), "addNext")

  override fun fromJson(reader: JsonReader): KustomContentPageConfiguration {
    var forcePackColor: Boolean? = null
    var forcedLayouts: List<KustomFilterType>? = null
    var addNext: KustomFilterType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, and a key that never appears leaves
      // its field null.
      when (reader.selectName(options)) {
        0 -> forcePackColor = forcePackColorAdapter.fromJson(reader)
        1 -> forcedLayouts = forcedLayoutsAdapter.fromJson(reader)
        2 -> addNext = addNextAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName must consume it before
          // skipValue drops the value, however deeply it nests.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KustomContentPageConfiguration(
        forcePackColor = forcePackColor,
        forcedLayouts = forcedLayouts,
        addNext = addNext
    )
  }

  override fun toJson(writer: JsonWriter, value: KustomContentPageConfiguration?): Unit {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("force_pack_color")
    forcePackColorAdapter.toJson(writer, value.forcePackColor)
    writer.name("forced_layouts")
    forcedLayoutsAdapter.toJson(writer, value.forcedLayouts)
    writer.name("add_next")
    addNextAdapter.toJson(writer, value.addNext)
    writer.endObject()
  }

  /**
   * 52 is the exact length of the built text: 21 for the prefix, 30 for the class name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("KustomContentPageConfiguration").append(')')
  }
}
