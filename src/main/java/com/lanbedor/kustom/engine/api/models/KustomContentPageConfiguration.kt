/*
 * Holds a page's layout options: whether the pack colour is forced, which layouts are forced, and
 * one layout to add next.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KustomContentPageConfiguration(
    @Json(name = "force_pack_color") val forcePackColor: Boolean?,
    @Json(name = "forced_layouts") val forcedLayouts: List<KustomFilterType>?,
    @Json(name = "add_next") val addNext: KustomFilterType?
)
