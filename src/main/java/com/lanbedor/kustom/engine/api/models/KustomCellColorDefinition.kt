/*
 * Pairs a key with the cell colors for its active and inactive states. Both state colors are
 * non-null.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KustomCellColorDefinition(@Json(name = "key") val key: String,
    @Json(name = "active") val active: KustomCellColor,
    @Json(name = "inactive") val inactive: KustomCellColor)
