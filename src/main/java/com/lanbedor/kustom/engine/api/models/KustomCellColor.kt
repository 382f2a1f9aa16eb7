/*
 * Holds a cell's background hex value and its font colors. Both are nullable, so JSON null is
 * accepted for either.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KustomCellColor(@Json(name = "background_value") val backgroundHexa: String?,
    @Json(name = "font_colors") val fontColors: List<KustomFontColorDefinition>?)
