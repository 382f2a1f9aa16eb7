/*
 * Holds optional page settings: whether to force the pack color, a list of forced layouts, and an
 * add-next filter.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KustomContentPageConfiguration(
    @Json(name = "force_pack_color") val forcePackColor: Boolean?,
    @Json(name = "forced_layouts") val forcedLayouts: List<KustomFilterType>?,
    @Json(name = "add_next") val addNext: KustomFilterType?
)
