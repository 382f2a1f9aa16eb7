/*
 * Ties a key and an optional suffix format to the KustomDateValue from the same JSON object.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A plain class, so instances compare by identity.
 */
@Keep
class KustomDateDefinition(
  @SerializedName("key") val key: String,
  @SerializedName("suffix_format") val suffixFormat: String?,
  @SerializedName("values") val values: KustomDateValue,
)
