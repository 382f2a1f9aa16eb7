/*
 * Six required crop fields: five integers and a boolean named default.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomCropping(
  val x: Int,
  val y: Int,
  val width: Int,
  val height: Int,
  val rotation: Int,
  val default: Boolean
)
