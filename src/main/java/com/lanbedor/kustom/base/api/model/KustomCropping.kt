/*
 * Maps a JSON cropping object of six values: the integers x, y, width, height and rotation, and a
 * default flag.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * KustomContentPicture holds one of these in its cropping field.
 */
@Keep
data class KustomCropping(
  @SerializedName("x") val x: Int,
  @SerializedName("y") val y: Int,
  @SerializedName("width") val width: Int,
  @SerializedName("height") val height: Int,
  @SerializedName("rotation") val rotation: Int,
  @SerializedName("default") val default: Boolean,
)
