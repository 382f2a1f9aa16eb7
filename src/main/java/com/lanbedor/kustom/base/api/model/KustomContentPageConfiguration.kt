/*
 * Holds page settings read from JSON: filter type definitions, lists of filter type keys, three
 * flags and filter type values, each field bound to the JSON key in its @SerializedName.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so any key missing from the JSON comes back as null and callers must
 * choose their own default; as a plain class, instances compare by identity.
 */
@Keep
class KustomContentPageConfiguration(
  @SerializedName("filter_type_definitions")
  val filterTypeDefinitions: List<KustomFilterTypeDefinition>?,
  @SerializedName("next_filter_type_keys")
  val nextFilterTypeKeys: List<String>?,
  @SerializedName("force_pack_color")
  val forcePackColor: Boolean?,
  @SerializedName("link_in_content")
  val linkInContent: Boolean?,
  @SerializedName("increment")
  val increment: Boolean?,
  @SerializedName("forced_layouts_filter_type_keys")
  val forcedLayoutsFilterTypeKeys: List<String>?,
  @SerializedName("forced_layouts")
  val forcedLayouts: List<KustomFilterType>?,
  @SerializedName("add_next")
  val addNext: KustomFilterType?,
)
