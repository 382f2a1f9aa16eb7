/*
 * Holds five integers (x, y, width, height and rotation) plus a boolean default; all six JSON keys
 * are required.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomCropping(
    @Json(name = "x") val x: Int,
    @Json(name = "y") val y: Int,
    @Json(name = "width") val width: Int,
    @Json(name = "height") val height: Int,
    @Json(name = "rotation") val rotation: Int,
    @Json(name = "default") val default: Boolean
)
