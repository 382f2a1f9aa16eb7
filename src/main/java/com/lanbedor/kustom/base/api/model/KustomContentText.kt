/*
 * Maps one JSON text entry; all five fields are nullable, so absent keys arrive as null.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * As a data class, two entries with equal field values compare equal and share a hash code.
 */
@Keep
data class KustomContentText(
  @SerializedName("editable_text_key") val editableTextKey: String?,
  @SerializedName("forced_text_key") val forcedTextKey: String?,
  @SerializedName("font_color") val fontColor: String?,
  @SerializedName("font_key") val fontKey: String?,
  @SerializedName("content") val content: String?,
)
