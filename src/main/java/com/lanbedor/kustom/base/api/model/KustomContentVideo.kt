/*
 * Maps a JSON video entry holding a key and content, either of which may be null.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KustomContentVideo(
  @SerializedName("key") val key: String?,
  @SerializedName("content") val content: String?,
)
