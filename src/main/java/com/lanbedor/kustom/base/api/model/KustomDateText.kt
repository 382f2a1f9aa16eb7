/*
 * Maps a JSON date text entry whose three string fields may each be null.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KustomDateText(
  @SerializedName("date_text_key") val textKey: String?,
  @SerializedName("content_key") val contentKey: String?,
  @SerializedName("suffix") val suffix: String?,
)
