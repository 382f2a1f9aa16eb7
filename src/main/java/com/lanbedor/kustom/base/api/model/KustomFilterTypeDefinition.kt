/*
 * Gson model that describes a filter type by key, with its description and a default page key,
 * each of which may be null when the JSON key is absent.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KustomFilterTypeDefinition(
    @SerializedName("key") val key: String?,
    @SerializedName("description") val description: List<KustomContentTextPlaceholder>?,
    @SerializedName("default_page_key") val defaultPageKey: String?
)
