/*
 * Gson-read filter type whose description is a list of KustomContentTextPlaceholder; either field
 * may be null.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KustomFilterType(
    @SerializedName("filter_type") val filterType: String?,
    @SerializedName("description") val description: List<KustomContentTextPlaceholder>?
)
