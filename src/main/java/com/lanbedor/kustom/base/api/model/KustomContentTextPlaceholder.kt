/*
 * Pairs a locale string with its text content, both read from JSON.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KustomContentTextPlaceholder(
  @SerializedName("locale") val locale: String,
  @SerializedName("content") val content: String,
)
