/*
 * Gson model for a description block: an optional title and call to action, plus a non-null item
 * list.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiDescription(
    @SerializedName("title") val title: ApiDeprecatedTextBlock?,
    @SerializedName("items") val items: List<ApiDescriptionItem>,
    @SerializedName("cta") val cta: ApiDeprecatedCallToAction?
)
